// Stand-in for Astral Sorcery's ShapedRecipe and its builder: a name, an output and a 3x3 grid.
package hellfirepvp.astralsorcery.common.crafting.helper;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ShapedRecipe
{
	public final String name;
	public final ItemStack output;
	// Indexed by ShapedRecipeSlot's order; an empty cell is null.
	public final ItemStack[] grid = new ItemStack[9];

	private ShapedRecipe(String name, ItemStack output)
	{
		this.name = name;
		this.output = output;
	}

	public static class Builder
	{
		private final ShapedRecipe recipe;

		private Builder(ShapedRecipe recipe)
		{
			this.recipe = recipe;
		}

		public static Builder newShapedRecipe(String name, ItemStack output)
		{
			return new Builder(new ShapedRecipe(name, output));
		}

		public Builder addPart(ItemStack stack, ShapedRecipeSlot... slots)
		{
			for (ShapedRecipeSlot slot : slots)
			{
				recipe.grid[slot.ordinal()] = stack;
			}
			return this;
		}

		public Builder addPart(Item item, ShapedRecipeSlot... slots)
		{
			return addPart(new ItemStack(item), slots);
		}

		public ShapedRecipe unregisteredAccessibleShapedRecipe()
		{
			return recipe;
		}
	}
}
