// Stand-in for Astral Sorcery's DiscoveryRecipe: an altar recipe of the first tier and the starlight it needs.
package hellfirepvp.astralsorcery.common.crafting.altar.recipes;

import hellfirepvp.astralsorcery.common.crafting.helper.ShapedRecipe;

public class DiscoveryRecipe
{
	public final ShapedRecipe recipe;
	private int passiveStarlightRequired;

	public DiscoveryRecipe(ShapedRecipe recipe)
	{
		this.recipe = recipe;
	}

	public DiscoveryRecipe setPassiveStarlightRequirement(int starlightRequired)
	{
		passiveStarlightRequired = starlightRequired;
		return this;
	}

	public int getPassiveStarlightRequired()
	{
		return passiveStarlightRequired;
	}
}
