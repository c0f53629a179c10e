// Stand-in for Astral Sorcery's ConstellationSkyHandler: night, and one sky a world that evaluates each new day.
package hellfirepvp.astralsorcery.common.constellation.distribution;

import hellfirepvp.astralsorcery.common.data.config.Config;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.world.World;

public class ConstellationSkyHandler
{
	private static final ConstellationSkyHandler INSTANCE = new ConstellationSkyHandler();

	private final Map<World, WorldSkyHandler> worldHandlers = new WeakHashMap<>();

	public static ConstellationSkyHandler getInstance()
	{
		return INSTANCE;
	}

	public boolean isNight(World world)
	{
		// Dusk falls 13000 ticks into a 24000-tick day.
		return Math.floorMod(world.getWorldTime(), (long) Config.dayLength) >= Config.dayLength * 13L / 24L;
	}

	public WorldSkyHandler getWorldHandler(World world)
	{
		WorldSkyHandler handler = worldHandlers.computeIfAbsent(world, key -> new WorldSkyHandler());
		handler.evaluate((int) Math.floorDiv(world.getWorldTime(), (long) Config.dayLength));
		return handler;
	}
}
