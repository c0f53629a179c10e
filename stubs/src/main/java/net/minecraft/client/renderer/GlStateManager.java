// Stand-in for Minecraft's GlStateManager: there is no GL context here, so every call does nothing.
package net.minecraft.client.renderer;

public class GlStateManager
{
	/**
	 * The game's enum has many more factors, each with its GL constant.
	 */
	public enum SourceFactor
	{
		ONE, SRC_ALPHA
	}

	public enum DestFactor
	{
		ONE, ONE_MINUS_SRC_ALPHA, ZERO
	}

	public static void enableBlend()
	{
	}

	public static void disableBlend()
	{
	}

	public static void enableAlpha()
	{
	}

	public static void enableTexture2D()
	{
	}

	public static void disableTexture2D()
	{
	}

	public static void tryBlendFuncSeparate(SourceFactor srcFactor, DestFactor dstFactor, SourceFactor srcFactorAlpha, DestFactor dstFactorAlpha)
	{
	}

	public static void color(float red, float green, float blue, float alpha)
	{
	}

	public static void pushMatrix()
	{
	}

	public static void popMatrix()
	{
	}

	public static void translate(float x, float y, float z)
	{
	}

	public static void scale(float x, float y, float z)
	{
	}
}
