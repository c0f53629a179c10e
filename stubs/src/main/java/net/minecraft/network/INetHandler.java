// Stand-in for Minecraft's INetHandler: the end of a connection that a message arrives at.
package net.minecraft.network;

public interface INetHandler
{
}
