// Stand-in for Minecraft's NetHandlerPlayServer: the server's end of a player's connection.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;

public class NetHandlerPlayServer implements INetHandler
{
	public final EntityPlayerMP player;

	public NetHandlerPlayServer(EntityPlayerMP player)
	{
		this.player = player;
	}
}
