// Stand-in for Forge's ModelLoader: keeps the model named for each item.
package net.minecraftforge.client.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

public class ModelLoader
{
	// One model an item: metadata is not kept.
	public static final Map<Item, ModelResourceLocation> CUSTOM_MODELS = new HashMap<>();

	public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model)
	{
		CUSTOM_MODELS.put(item, model);
	}
}
