// Stand-in for Minecraft's MapStorage: saved data kept by name, in memory only, as there are no files here.
package net.minecraft.world.storage;

import java.util.HashMap;
import java.util.Map;

public class MapStorage
{
	private final Map<String, WorldSavedData> loadedData = new HashMap<>();

	public WorldSavedData getOrLoadData(Class<? extends WorldSavedData> clazz, String dataIdentifier)
	{
		return loadedData.get(dataIdentifier);
	}

	public void setData(String dataIdentifier, WorldSavedData data)
	{
		loadedData.put(dataIdentifier, data);
	}
}
