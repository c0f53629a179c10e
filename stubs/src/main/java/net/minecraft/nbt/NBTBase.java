// Stand-in for Minecraft's NBTBase: a tag that knows its type id.
package net.minecraft.nbt;

public abstract class NBTBase
{
	public abstract byte getId();
}
