// Stand-in for Minecraft's Gui and GuiScreen: size, font, mouse input from LWJGL, and drawing calls that draw nothing.
package net.minecraft.client.gui;

import java.io.IOException;

import net.minecraft.client.Minecraft;

import org.lwjgl.input.Mouse;

public class GuiScreen
{
	public Minecraft mc;
	public int width;
	public int height;
	protected FontRenderer fontRenderer;
	protected float zLevel;

	public void setWorldAndResolution(Minecraft mc, int width, int height)
	{
		this.mc = mc;
		this.fontRenderer = mc.fontRenderer;
		this.width = width;
		this.height = height;
		initGui();
	}

	public void initGui()
	{
	}

	public void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
	}

	public void drawDefaultBackground()
	{
	}

	public void handleMouseInput() throws IOException
	{
		// LWJGL counts display pixels from the bottom left; screens count scaled pixels from the top left.
		int mouseX = Mouse.getEventX() * width / mc.displayWidth;
		int mouseY = height - Mouse.getEventY() * height / mc.displayHeight - 1;
		if (Mouse.getEventButtonState())
		{
			mouseClicked(mouseX, mouseY, Mouse.getEventButton());
		}
	}

	protected void mouseClicked(int mouseX, int mouseY, int mouseButton) throws IOException
	{
	}

	protected void drawHoveringText(String text, int x, int y)
	{
		fontRenderer.drawStringWithShadow(text, x + 12, y - 12, -1);
	}

	protected void drawGradientRect(int left, int top, int right, int bottom, int startColor, int endColor)
	{
	}

	public static void drawModalRectWithCustomSizedTexture(int x, int y, float u, float v, int width, int height, float textureWidth, float textureHeight)
	{
	}

	public static void drawScaledCustomSizeModalRect(int x, int y, float u, float v, int uWidth, int vHeight, int width, int height, float tileWidth, float tileHeight)
	{
	}
}
