/*
 * Builds the setup the calendar tests start from. The static field loads the mod before any
 * instance exists. Each instance places the calendar block at (1, 64, 0), closes the client screen
 * and resets the research progress. calendar() reads the tile back from that spot, and
 * rightClick() calls the block's own activation, which opens the container and the screen.
 */
package com.lordavio.astralcalendar;

import com.lordavio.astralcalendar.event.AstralCalendarRecorder;
import com.lordavio.astralcalendar.init.ModBlocks;
import com.lordavio.astralcalendar.tile.TileAstralCalendar;

import hellfirepvp.astralsorcery.common.constellation.ConstellationRegistry;
import hellfirepvp.astralsorcery.common.constellation.IConstellation;
import hellfirepvp.astralsorcery.common.data.research.PlayerProgress;
import hellfirepvp.astralsorcery.common.data.research.ResearchManager;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.Loader;

/**
 * The mod loaded once through the stand-in loader, and a fresh overworld with one player beside a
 * placed calendar, who has discovered every constellation and has no screen open.
 */
public class CalendarTestWorld
{
	/**
	 * The static initializer runs first, so AstralCalendar.instance is set and ModBlocks is filled
	 * before the first constructor uses the block.
	 */
	public static final AstralCalendar MOD = load();

	public final WorldServer world = new WorldServer(0);
	public final EntityPlayerMP player = new EntityPlayerMP(world);
	public final BlockPos pos = new BlockPos(1, 64, 0);

	public CalendarTestWorld()
	{
		// Putting the player at the calendar's height leaves posX as the only distance that the
		// reach tests change.
		player.posY = 64;
		world.setBlockState(pos, ModBlocks.astralCalendar.getDefaultState());
		Minecraft.getMinecraft().displayGuiScreen(null);
		// Fresh progress keeps discoveries from one test out of the next; the loop then discovers
		// each registered constellation key.
		ResearchManager.clientProgress = new PlayerProgress();
		for (IConstellation constellation : ConstellationRegistry.getAllConstellations())
		{
			ResearchManager.clientProgress.discoverConstellation(constellation.getUnlocalizedName());
		}
	}

	private static AstralCalendar load()
	{
		try
		{
			return Loader.loadMod(AstralCalendar.class, AstralCalendarRecorder.class, ModBlocks.class);
		}
		catch (ReflectiveOperationException e)
		{
			// Wraps the checked reflection failure so it can escape the static initializer.
			throw new IllegalStateException(e);
		}
	}

	public TileAstralCalendar calendar()
	{
		return (TileAstralCalendar) world.getTileEntity(pos);
	}

	public void rightClick()
	{
		ModBlocks.astralCalendar.onBlockActivated(world, pos, ModBlocks.astralCalendar.getDefaultState(), player, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1.0F, 0.5F);
	}
}
