// Stand-in for Minecraft's Container: a server-side screen a player keeps open while it allows.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;

public abstract class Container
{
	public abstract boolean canInteractWith(EntityPlayer playerIn);
}
