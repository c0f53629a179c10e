// Stand-in for Astral Sorcery's ConstellationRegistry: a handful of its constellations, found by name.
package hellfirepvp.astralsorcery.common.constellation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConstellationRegistry
{
	private static final List<IConstellation> CONSTELLATIONS = new ArrayList<>();

	static
	{
		// Fixed to these eight; Astral Sorcery's registry holds every constellation that mod
		// registers.
		for (String name : new String[] {"aevitas", "armara", "discidia", "evorsio", "vicio", "bootes", "fornax", "horologium"})
		{
			String key = "astralsorcery.constellation." + name;
			CONSTELLATIONS.add(() -> key);
		}
	}

	public static IConstellation getConstellationByName(String name)
	{
		for (IConstellation constellation : CONSTELLATIONS)
		{
			if (constellation.getUnlocalizedName().equals(name))
			{
				return constellation;
			}
		}
		return null;
	}

	public static List<IConstellation> getAllConstellations()
	{
		return Collections.unmodifiableList(CONSTELLATIONS);
	}
}
