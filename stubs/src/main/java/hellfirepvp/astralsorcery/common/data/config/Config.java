// Stand-in for Astral Sorcery's Config: the length of a day in ticks.
package hellfirepvp.astralsorcery.common.data.config;

public class Config
{
	public static int dayLength = 24000;
}
