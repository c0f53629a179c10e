// Stand-in for Astral Sorcery's RenderConstellation: reads a constellation's brightness but draws nothing.
package hellfirepvp.astralsorcery.client.util;

import hellfirepvp.astralsorcery.common.constellation.IConstellation;

public class RenderConstellation
{
	public static void renderConstellationIntoGUI(IConstellation constellation, int offsetX, int offsetY, float zLevel, int width, int height, double lineBreadth, BrightnessFunction brightness, boolean isKnown, boolean applyStarBrightness)
	{
		brightness.getBrightness();
	}

	public static float conCFlicker(long worldTime, float partialTicks, int divisor)
	{
		// A wave from 0 to 1 whose pace the divisor sets.
		return (float) (Math.sin((worldTime + partialTicks) / divisor) + 1.0D) / 2.0F;
	}

	public interface BrightnessFunction
	{
		float getBrightness();
	}
}
