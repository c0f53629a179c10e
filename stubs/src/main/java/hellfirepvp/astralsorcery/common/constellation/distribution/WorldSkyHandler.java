// Stand-in for Astral Sorcery's WorldSkyHandler: the last day evaluated and that day's active constellations.
package hellfirepvp.astralsorcery.common.constellation.distribution;

import hellfirepvp.astralsorcery.common.constellation.ConstellationRegistry;
import hellfirepvp.astralsorcery.common.constellation.IConstellation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class WorldSkyHandler
{
	public int lastRecordedDay = -1;
	private final List<IConstellation> activeConstellations = new ArrayList<>();

	void evaluate(int day)
	{
		if (day == lastRecordedDay)
		{
			return;
		}
		lastRecordedDay = day;
		activeConstellations.clear();
		// Seeded by the day, so each day has its own sky and the same day always the same one.
		Random random = new Random(day * 0x9E3779B97F4A7C15L);
		for (IConstellation constellation : ConstellationRegistry.getAllConstellations())
		{
			if (random.nextBoolean())
			{
				activeConstellations.add(constellation);
			}
		}
	}

	public List<IConstellation> getActiveConstellations()
	{
		return activeConstellations;
	}
}
