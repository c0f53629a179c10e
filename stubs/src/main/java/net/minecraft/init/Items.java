// Stand-in for Minecraft's Items: the one vanilla item the calendar's recipe takes.
package net.minecraft.init;

import net.minecraft.item.Item;

public class Items
{
	public static final Item CLOCK = new Item().setRegistryName("minecraft", "clock");
}
