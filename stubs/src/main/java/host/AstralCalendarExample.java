// Example host: plays the game's part for the README's start command; it is not part of the mod.
package host;

import com.lordavio.astralcalendar.AstralCalendar;
import com.lordavio.astralcalendar.data.AstralCalendarData;
import com.lordavio.astralcalendar.data.CalendarNightRecord;
import com.lordavio.astralcalendar.event.AstralCalendarRecorder;
import com.lordavio.astralcalendar.init.ModBlocks;

import hellfirepvp.astralsorcery.common.crafting.altar.AltarRecipeRegistry;
import hellfirepvp.astralsorcery.common.data.config.Config;
import hellfirepvp.astralsorcery.common.data.research.ResearchManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.Loader;

import org.lwjgl.input.Mouse;

/**
 * Loads the mod, places a calendar and discovers four constellations, then ticks past four days to
 * print what copyRange(0, 4) holds. It then right-clicks the calendar and prints frames after
 * clicks on day cells.
 */
public final class AstralCalendarExample
{
	public static void main(String[] args) throws Exception
	{
		Loader.loadMod(AstralCalendar.class, AstralCalendarRecorder.class, ModBlocks.class);
		System.out.println("Loaded " + ModBlocks.astralCalendar.getRegistryName() + "; its altar recipe needs "
				+ AltarRecipeRegistry.RECIPES.get("astralcalendar/astral_calendar").getPassiveStarlightRequired() + " starlight");

		WorldServer world = new WorldServer(0);
		EntityPlayerMP player = new EntityPlayerMP(world);
		player.posY = 64;
		BlockPos calendarPos = new BlockPos(1, 64, 0);
		world.setBlockState(calendarPos, ModBlocks.astralCalendar.getDefaultState());
		for (String name : new String[] {"aevitas", "armara", "discidia", "evorsio"})
		{
			ResearchManager.clientProgress.discoverConstellation("astralsorcery.constellation." + name);
		}
		System.out.println("Discovered: aevitas, armara, discidia, evorsio");

		tickUntil(world, 4L * Config.dayLength + 6000);
		for (Map.Entry<Long, CalendarNightRecord> night : AstralCalendarData.get(world).copyRange(0, 4).entrySet())
		{
			System.out.println("Recorded night of day " + night.getKey() + ": moon phase " + night.getValue().getMoonPhase() + ", " + night.getValue().getConstellations());
		}

		ModBlocks.astralCalendar.onBlockActivated(world, calendarPos, ModBlocks.astralCalendar.getDefaultState(), player, EnumHand.MAIN_HAND, EnumFacing.UP, 0.5F, 1.0F, 0.5F);
		System.out.println("Right-clicked at noon of day 4: " + frame(0, 0));

		clickDay(2);
		System.out.println("Clicked the 2nd, hovering a constellation: " + frame(60, 110));

		tickUntil(world, 4L * Config.dayLength + 13000);
		clickDay(5);
		System.out.println("Night fell on day 4, clicked the 5th: " + frame(0, 0));
	}

	public static void tickUntil(WorldServer world, long worldTime)
	{
		while (world.getWorldTime() < worldTime)
		{
			world.tick();
		}
	}

	/**
	 * The strings one frame of the open screen draws.
	 */
	public static List<String> frame(int mouseX, int mouseY)
	{
		Minecraft mc = Minecraft.getMinecraft();
		mc.fontRenderer.drawnStrings.clear();
		mc.currentScreen.drawScreen(mouseX, mouseY, 0.0F);
		return new ArrayList<>(mc.fontRenderer.drawnStrings);
	}

	/**
	 * Clicks the cell of a day of the month on the calendar's 7 by 5 grid, where the 1st is the third cell.
	 */
	public static void clickDay(int day) throws Exception
	{
		GuiScreen screen = Minecraft.getMinecraft().currentScreen;
		int cell = day + 1;
		// For day 2 (cell 3) on the 427 by 240 screen that displayGuiScreen gives: x = 125 + 24 +
		// 60 = 209, y = 32 + 62 = 94. Then mouse sends display pixels 418, 290, which
		// handleMouseInput maps back to 209, 94.
		mouse((screen.width - 176) / 2 + 24 + cell % 7 * 20, (screen.height - 176) / 2 + 62 + cell / 7 * 19, 0, 0);
	}

	/**
	 * Hands the open screen one mouse event, set on LWJGL's Mouse as a display would; button -1 is none.
	 */
	public static void mouse(int x, int y, int button, int wheel) throws Exception
	{
		Minecraft mc = Minecraft.getMinecraft();
		GuiScreen screen = mc.currentScreen;
		setMouseField("event_x", x * mc.displayWidth / screen.width);
		setMouseField("event_y", (screen.height - 1 - y) * mc.displayHeight / screen.height);
		setMouseField("eventButton", button);
		setMouseField("eventState", button >= 0);
		setMouseField("event_dwheel", wheel);
		screen.handleMouseInput();
	}

	private static void setMouseField(String name, Object value) throws ReflectiveOperationException
	{
		Field field = Mouse.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}
}
