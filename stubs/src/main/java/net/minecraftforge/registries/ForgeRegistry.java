// Stand-in for Forge's ForgeRegistry: entries by registry name; registering a name again replaces its entry.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V>
{
	private final Map<ResourceLocation, V> entries = new HashMap<>();

	@Override
	public void register(V value)
	{
		entries.put(value.getRegistryName(), value);
	}

	@Override
	public V getValue(ResourceLocation key)
	{
		return entries.get(key);
	}
}
