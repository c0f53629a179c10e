/*
 * Checks the server side of opening a calendar. A click binds a ContainerAstralCalendar to the
 * clicked tile and shows today's month. The container closes once the player is out of reach, or
 * the tile at the spot is replaced or invalidated. GuiHandler returns null for a wrong id or an
 * empty spot.
 */
package com.lordavio.astralcalendar.container;

import static host.AstralCalendarExample.clickDay;
import static host.AstralCalendarExample.frame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.lordavio.astralcalendar.CalendarTestWorld;
import com.lordavio.astralcalendar.client.gui.GuiAstralCalendar;
import com.lordavio.astralcalendar.gui.GuiHandler;
import com.lordavio.astralcalendar.gui.GuiIds;
import com.lordavio.astralcalendar.init.ModBlocks;

import net.minecraft.client.Minecraft;

import org.junit.Test;

public class ContainerAstralCalendarTest {
    private final CalendarTestWorld test = new CalendarTestWorld();

    @Test
    public void rightClickBindsAContainerAndShowsTheCalendarOnTodaysMonth() throws Exception {
        test.world.setWorldTime(35L * 24000 + 6000);
        test.rightClick();
        assertSame(test.calendar(), ((ContainerAstralCalendar) test.player.openContainer).getCalendar());
        assertTrue(Minecraft.getMinecraft().currentScreen instanceof GuiAstralCalendar);
        assertEquals("2/5/1", frame(0, 0).get(1));
        clickDay(1);
        assertEquals("2/1/1", frame(0, 0).get(1));
    }

    @Test
    public void playerIsLetGoPastEightBlocksOrWhenTheTileIsReplacedOrGone() {
        test.rightClick();
        // With the calendar at x 1, the reach limit falls between posX 9.4 and 9.5; each world
        // tick re-checks the open container.
        test.player.posX = 9.4;
        test.world.tick();
        assertTrue(test.player.openContainer instanceof ContainerAstralCalendar);
        test.player.posX = 9.5;
        test.world.tick();
        assertNull(test.player.openContainer);
        assertNull(Minecraft.getMinecraft().currentScreen);

        test.player.posX = 0;
        test.rightClick();
        // Setting the block again puts a new tile at the spot, so the open container's tile no
        // longer stands there.
        test.world.setBlockState(test.pos, ModBlocks.astralCalendar.getDefaultState());
        test.world.tick();
        assertNull(test.player.openContainer);

        test.rightClick();
        test.calendar().invalidate();
        test.world.tick();
        assertNull(test.player.openContainer);
    }

    @Test
    public void guiHandlerGivesNothingForAnotherIdOrAPlaceWithoutCalendar() {
        GuiHandler handler = new GuiHandler();
        assertNull(handler.getServerGuiElement(GuiIds.ASTRAL_CALENDAR + 1, test.player, test.world, 1, 64, 0));
        // Coordinates (5, 64, 5) hold no tile.
        assertNull(handler.getClientGuiElement(GuiIds.ASTRAL_CALENDAR, test.player, test.world, 5, 64, 5));
    }
}
