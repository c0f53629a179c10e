// Stand-in for Astral Sorcery's ShapedRecipeSlot: the nine cells of a 3x3 grid, row by row.
package hellfirepvp.astralsorcery.common.crafting.helper;

public enum ShapedRecipeSlot
{
	UPPER_LEFT, UPPER_CENTER, UPPER_RIGHT,
	LEFT, CENTER, RIGHT,
	LOWER_LEFT, LOWER_CENTER, LOWER_RIGHT
}
