/*
 * Checks what loading the mod registers: the block and its item under
 * astralcalendar:astral_calendar, the item's inventory model with a matching blockstate variant,
 * the tile entity key, and an Astral Sorcery discovery altar recipe for the item. The recipe needs
 * 900 passive starlight, and its 3 by 3 grid is read row by row.
 */
package com.lordavio.astralcalendar.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lordavio.astralcalendar.AstralCalendar;
import com.lordavio.astralcalendar.CalendarTestWorld;
import com.lordavio.astralcalendar.tile.TileAstralCalendar;

import hellfirepvp.astralsorcery.common.block.BlockInfusedWood;
import hellfirepvp.astralsorcery.common.crafting.altar.AltarRecipeRegistry;
import hellfirepvp.astralsorcery.common.crafting.altar.recipes.DiscoveryRecipe;
import hellfirepvp.astralsorcery.common.item.ItemCraftingComponent;

import java.util.Scanner;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.Test;

public class ModBlocksTest
{
	@Test
	public void loadingRegistersBlockItemModelTileAndAltarRecipe()
	{
		// Touching CalendarTestWorld.MOD runs the loading, which must leave the injected instance
		// as that same object.
		assertSame(CalendarTestWorld.MOD, AstralCalendar.instance);
		ResourceLocation name = new ResourceLocation("astralcalendar", "astral_calendar");
		assertSame(ModBlocks.astralCalendar, ForgeRegistries.BLOCKS.getValue(name));
		Item item = ForgeRegistries.ITEMS.getValue(name);
		assertSame(item, Item.getItemFromBlock(ModBlocks.astralCalendar));
		assertEquals("astralcalendar:astral_calendar#inventory", ModelLoader.CUSTOM_MODELS.get(item).toString());
		// \A matches only at the start of the input, so next() returns the whole file. The model's
		// inventory variant must be named in it.
		String blockstate = new Scanner(getClass().getResourceAsStream("/assets/astralcalendar/blockstates/astral_calendar.json"), "UTF-8").useDelimiter("\\A").next();
		assertTrue(blockstate.contains("\"inventory\""));
		assertEquals(name, TileEntity.getKey(TileAstralCalendar.class));

		DiscoveryRecipe recipe = AltarRecipeRegistry.RECIPES.get("astralcalendar/astral_calendar");
		assertEquals(900, recipe.getPassiveStarlightRequired());
		// isItemEqual compares item and damage but not count, so slots are matched by kind only.
		assertTrue(recipe.recipe.output.isItemEqual(new ItemStack(item)));
		ItemStack parchment = ItemCraftingComponent.MetaType.PARCHMENT.asStack();
		ItemStack lens = ItemCraftingComponent.MetaType.GLASS_LENS.asStack();
		ItemStack planks = BlockInfusedWood.WoodType.PLANKS.asStack();
		ItemStack[] grid = {parchment, parchment, parchment, lens, new ItemStack(Items.CLOCK), lens, planks, planks, planks};
		// Slot i is row i / 3 and column i % 3: three parchments, then lens, clock, lens, then
		// three infused wood planks.
		for (int slot = 0; slot < grid.length; slot++)
		{
			assertTrue("slot " + slot, grid[slot].isItemEqual(recipe.recipe.grid[slot]));
		}
	}
}
