// Stand-in for Minecraft's NBTTagList: a list of tags that all share the first one's type.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase
{
	private final List<NBTBase> tags = new ArrayList<>();
	private byte tagType;

	public void appendTag(NBTBase tag)
	{
		if (tags.isEmpty())
		{
			tagType = tag.getId();
		}
		// A tag of another type is refused, as the game refuses it.
		if (tag.getId() == tagType)
		{
			tags.add(tag);
		}
	}

	public int tagCount()
	{
		return tags.size();
	}

	public int getTagType()
	{
		return tagType;
	}

	public NBTTagCompound getCompoundTagAt(int index)
	{
		NBTBase tag = index < tags.size() ? tags.get(index) : null;
		return tag instanceof NBTTagCompound ? (NBTTagCompound) tag : new NBTTagCompound();
	}

	public String getStringTagAt(int index)
	{
		NBTBase tag = index < tags.size() ? tags.get(index) : null;
		return tag instanceof NBTTagString ? ((NBTTagString) tag).getString() : "";
	}

	@Override
	public byte getId()
	{
		return 9;
	}
}
