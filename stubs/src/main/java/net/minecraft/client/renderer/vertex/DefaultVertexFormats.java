// Stand-in for Minecraft's DefaultVertexFormats: the one format the calendar's meteors use.
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats
{
	public static final VertexFormat POSITION_COLOR = new VertexFormat();
}
