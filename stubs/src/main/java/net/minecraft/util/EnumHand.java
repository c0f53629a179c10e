// Stand-in for Minecraft's EnumHand: the hand a player uses.
package net.minecraft.util;

public enum EnumHand
{
	MAIN_HAND, OFF_HAND
}
