// Stand-in for Minecraft's NBTTagString: a string tag, type 8.
package net.minecraft.nbt;

public class NBTTagString extends NBTBase
{
	private final String data;

	public NBTTagString(String data)
	{
		this.data = data;
	}

	public String getString()
	{
		return data;
	}

	@Override
	public byte getId()
	{
		return 8;
	}
}
