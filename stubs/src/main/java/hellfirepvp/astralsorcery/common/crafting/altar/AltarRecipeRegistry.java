// Stand-in for Astral Sorcery's AltarRecipeRegistry: altar recipes by name; registering a name again replaces it.
package hellfirepvp.astralsorcery.common.crafting.altar;

import hellfirepvp.astralsorcery.common.crafting.altar.recipes.DiscoveryRecipe;
import hellfirepvp.astralsorcery.common.crafting.helper.ShapedRecipe;

import java.util.HashMap;
import java.util.Map;

public class AltarRecipeRegistry
{
	public static final Map<String, DiscoveryRecipe> RECIPES = new HashMap<>();

	public static DiscoveryRecipe registerDiscoveryRecipe(ShapedRecipe recipe)
	{
		DiscoveryRecipe discoveryRecipe = new DiscoveryRecipe(recipe);
		RECIPES.put(recipe.name, discoveryRecipe);
		return discoveryRecipe;
	}
}
