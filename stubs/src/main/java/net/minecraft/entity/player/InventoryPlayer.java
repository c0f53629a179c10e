// Stand-in for Minecraft's InventoryPlayer: the player it belongs to, no slots.
package net.minecraft.entity.player;

public class InventoryPlayer
{
	public final EntityPlayer player;

	public InventoryPlayer(EntityPlayer player)
	{
		this.player = player;
	}
}
