// Stand-in for Minecraft's NBTTagCompound: named values; a missing or mistyped key reads as 0 or empty.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound extends NBTBase
{
	private final Map<String, Object> values = new HashMap<>();

	public boolean hasKey(String key)
	{
		return values.containsKey(key);
	}

	public void setTag(String key, NBTBase value)
	{
		values.put(key, value);
	}

	public void setInteger(String key, int value)
	{
		values.put(key, value);
	}

	public void setLong(String key, long value)
	{
		values.put(key, value);
	}

	public void setByte(String key, byte value)
	{
		values.put(key, value);
	}

	public void setIntArray(String key, int[] value)
	{
		values.put(key, value);
	}

	public int getInteger(String key)
	{
		return getNumber(key).intValue();
	}

	public long getLong(String key)
	{
		return getNumber(key).longValue();
	}

	public byte getByte(String key)
	{
		return getNumber(key).byteValue();
	}

	public int[] getIntArray(String key)
	{
		Object value = values.get(key);
		return value instanceof int[] ? (int[]) value : new int[0];
	}

	/**
	 * An empty stored list whose type differs gives a new list here, whereas Minecraft returns the
	 * stored empty list.
	 */
	public NBTTagList getTagList(String key, int type)
	{
		Object value = values.get(key);
		if (value instanceof NBTTagList && ((NBTTagList) value).getTagType() == type)
		{
			return (NBTTagList) value;
		}
		return new NBTTagList();
	}

	private Number getNumber(String key)
	{
		Object value = values.get(key);
		return value instanceof Number ? (Number) value : 0;
	}

	@Override
	public byte getId()
	{
		return 10;
	}
}
