// Stand-in for Astral Sorcery's infused wood: the planks a recipe asks for.
package hellfirepvp.astralsorcery.common.block;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class BlockInfusedWood
{
	private static final Item ITEM = new Item().setRegistryName("astralsorcery", "blockinfusedwood");

	public enum WoodType
	{
		PLANKS;

		public ItemStack asStack()
		{
			return new ItemStack(ITEM, 1, ordinal());
		}
	}
}
