// Stand-in for Minecraft's VertexFormat: a name for a layout that nothing draws.
package net.minecraft.client.renderer.vertex;

public class VertexFormat
{
}
