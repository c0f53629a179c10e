// Stand-in for Astral Sorcery's crafting components: the parchment and glass lens a recipe asks for.
package hellfirepvp.astralsorcery.common.item;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemCraftingComponent
{
	private static final Item ITEM = new Item().setRegistryName("astralsorcery", "itemcraftingcomponent");

	public enum MetaType
	{
		GLASS_LENS, PARCHMENT;

		public ItemStack asStack()
		{
			return new ItemStack(ITEM, 1, ordinal());
		}
	}
}
