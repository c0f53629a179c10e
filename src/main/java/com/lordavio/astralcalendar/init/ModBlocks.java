/*
 * Creates one calendar block on demand and, on Forge registry events, registers that block, its
 * item form, an Astral Sorcery altar discovery recipe, and (on the client only) its inventory
 * model. Every handler calls init first, so the shared static block exists no matter which
 * registry event fires first, and all registrations refer to the same instance.
 */
package com.lordavio.astralcalendar.init;

import com.lordavio.astralcalendar.block.BlockAstralCalendar;

import hellfirepvp.astralsorcery.common.block.BlockInfusedWood;
import hellfirepvp.astralsorcery.common.crafting.altar.AltarRecipeRegistry;
import hellfirepvp.astralsorcery.common.crafting.helper.ShapedRecipe;
import hellfirepvp.astralsorcery.common.crafting.helper.ShapedRecipeSlot;
import hellfirepvp.astralsorcery.common.item.ItemCraftingComponent;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Mod.EventBusSubscriber(modid = "astralcalendar")
public final class ModBlocks
{
	/**
	 * Passive starlight the altar recipe needs, applied in registerRecipes.
	 */
	private static final int ALTAR_STARLIGHT_REQUIRED = 900;

	/**
	 * The one block instance shared by every registration below; null until init runs.
	 */
	public static BlockAstralCalendar astralCalendar;

	private ModBlocks()
	{
	}

	public static void init()
	{
		// The null guard makes repeated init calls reuse one instance, so the item, recipe and
		// model registered later wrap the exact block object already in the block registry.
		if (astralCalendar == null)
		{
			astralCalendar = new BlockAstralCalendar();
		}
	}

	@SubscribeEvent
	public static void registerBlocks(RegistryEvent.Register<Block> event)
	{
		init();
		event.getRegistry().register(astralCalendar);
	}

	@SubscribeEvent
	public static void registerItems(RegistryEvent.Register<Item> event)
	{
		init();
		// The item takes the block's registry name, so block and item share one id, which
		// registerModels also uses to find the model.
		event.getRegistry().register(new ItemBlock(astralCalendar).setRegistryName(astralCalendar.getRegistryName()));
	}

	@SubscribeEvent
	public static void registerRecipes(RegistryEvent.Register<IRecipe> event)
	{
		init();
		// The grid is a top row of parchment, a middle row of lens, clock and lens, and a bottom
		// row of infused wood planks.
		ShapedRecipe.Builder builder = ShapedRecipe.Builder
				.newShapedRecipe("astralcalendar/astral_calendar", new ItemStack(astralCalendar))
				.addPart(ItemCraftingComponent.MetaType.PARCHMENT.asStack(),
						ShapedRecipeSlot.UPPER_LEFT,
						ShapedRecipeSlot.UPPER_CENTER,
						ShapedRecipeSlot.UPPER_RIGHT)
				.addPart(ItemCraftingComponent.MetaType.GLASS_LENS.asStack(),
						ShapedRecipeSlot.LEFT,
						ShapedRecipeSlot.RIGHT)
				.addPart(Items.CLOCK, ShapedRecipeSlot.CENTER)
				.addPart(BlockInfusedWood.WoodType.PLANKS.asStack(),
						ShapedRecipeSlot.LOWER_LEFT,
						ShapedRecipeSlot.LOWER_CENTER,
						ShapedRecipeSlot.LOWER_RIGHT);

		// The built shaped recipe goes to the altar registry as a discovery recipe, and the
		// returned altar recipe gets the 900 passive starlight requirement.
		AltarRecipeRegistry.registerDiscoveryRecipe(builder.unregisteredAccessibleShapedRecipe())
				.setPassiveStarlightRequirement(ALTAR_STARLIGHT_REQUIRED);
	}

	@SideOnly(Side.CLIENT)
	@SubscribeEvent
	public static void registerModels(ModelRegistryEvent event)
	{
		init();
		ResourceLocation name = astralCalendar.getRegistryName();
		// Binds item metadata 0 to the "inventory" variant of the model named after the block's
		// registry id.
		ModelLoader.setCustomModelResourceLocation(Item.getItemFromBlock(astralCalendar), 0, new ModelResourceLocation(name, "inventory"));
	}
}
