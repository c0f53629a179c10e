// Stand-in for Astral Sorcery's IConstellation: a constellation known by its unlocalized name.
package hellfirepvp.astralsorcery.common.constellation;

public interface IConstellation
{
	String getUnlocalizedName();
}
