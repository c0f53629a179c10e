/*
 * Declares the mod, which loads only after Astral Sorcery. In pre-initialization it sets up the
 * mod's networking, registers the calendar tile entity, and hooks the gui handler to the mod
 * instance that FML injects.
 */
package com.lordavio.astralcalendar;

import com.lordavio.astralcalendar.gui.GuiHandler;
import com.lordavio.astralcalendar.network.ModNetwork;
import com.lordavio.astralcalendar.tile.TileAstralCalendar;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;

@Mod(modid = AstralCalendar.MODID, name = "Astral Calendar", version = "1.0", dependencies = "required-after:astralsorcery")
public class AstralCalendar
{
	public static final String MODID = "astralcalendar";

	@Mod.Instance(MODID)
	public static AstralCalendar instance;

	@Mod.EventHandler
	public void preInit(FMLPreInitializationEvent event)
	{
		ModNetwork.init();
		// This is the id saved with each placed calendar, so changing it would leave calendars
		// already in a world unrecognised on load.
		GameRegistry.registerTileEntity(TileAstralCalendar.class, new ResourceLocation(MODID, "astral_calendar"));
		NetworkRegistry.INSTANCE.registerGuiHandler(instance, new GuiHandler());
	}
}
