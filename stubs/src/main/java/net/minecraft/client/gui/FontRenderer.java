// Stand-in for Minecraft's FontRenderer: fixed-width text that keeps every string drawn instead of drawing it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public class FontRenderer
{
	public final List<String> drawnStrings = new ArrayList<>();

	public int getStringWidth(String text)
	{
		return text.length() * 6;
	}

	public int drawString(String text, int x, int y, int color)
	{
		drawnStrings.add(text);
		return x + getStringWidth(text);
	}

	public int drawStringWithShadow(String text, float x, float y, int color)
	{
		return drawString(text, (int) x, (int) y, color);
	}
}
