// Stand-in for Minecraft's BufferBuilder: takes vertices and draws nothing.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.vertex.VertexFormat;

public class BufferBuilder
{
	public void begin(int glMode, VertexFormat format)
	{
	}

	public BufferBuilder pos(double x, double y, double z)
	{
		return this;
	}

	public BufferBuilder color(float red, float green, float blue, float alpha)
	{
		return this;
	}

	public void endVertex()
	{
	}
}
