// Stand-in for Astral Sorcery's PlayerProgress: the constellations a player has discovered.
package hellfirepvp.astralsorcery.common.data.research;

import java.util.HashSet;
import java.util.Set;

public class PlayerProgress
{
	private final Set<String> knownConstellations = new HashSet<>();

	public void discoverConstellation(String name)
	{
		knownConstellations.add(name);
	}

	public boolean hasConstellationDiscovered(String name)
	{
		return knownConstellations.contains(name);
	}
}
