// Stand-in for Astral Sorcery's ResearchManager: the local player's progress, which starts with nothing discovered.
package hellfirepvp.astralsorcery.common.data.research;

public class ResearchManager
{
	public static PlayerProgress clientProgress = new PlayerProgress();
}
