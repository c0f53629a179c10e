// Stand-in for Minecraft's ItemStack: an item and its metadata.
package net.minecraft.item;

import net.minecraft.block.Block;

public final class ItemStack
{
	private final Item item;
	private final int metadata;

	public ItemStack(Block block)
	{
		this(Item.getItemFromBlock(block));
	}

	public ItemStack(Item item)
	{
		this(item, 1, 0);
	}

	/**
	 * The amount is dropped here, unlike Minecraft, which keeps it as the stack's count.
	 */
	public ItemStack(Item item, int amount, int metadata)
	{
		this.item = item;
		this.metadata = metadata;
	}

	public boolean isItemEqual(ItemStack other)
	{
		return other != null && item == other.item && metadata == other.metadata;
	}
}
