/*
 * Drives the calendar screen through shared helpers that tick the world, click a day of the shown
 * month, turn the wheel and report a frame. Each test then checks the frame's strings: the moon
 * phase, the selected date as month/day/year, the box text or constellation names, and a hovered
 * name last. World day 0 is 1/1/1. January has 31 days and February 28, so world day 4 is 1/5/1
 * and day 35 is 2/5/1.
 */
package com.lordavio.astralcalendar.client.gui;

import static host.AstralCalendarExample.clickDay;
import static host.AstralCalendarExample.frame;
import static host.AstralCalendarExample.mouse;
import static host.AstralCalendarExample.tickUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lordavio.astralcalendar.CalendarTestWorld;
import com.lordavio.astralcalendar.data.AstralCalendarData;

import hellfirepvp.astralsorcery.common.data.research.PlayerProgress;
import hellfirepvp.astralsorcery.common.data.research.ResearchManager;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.resources.I18n;

import org.junit.Test;

public class GuiAstralCalendarTest {
    private final CalendarTestWorld test = new CalendarTestWorld();

    /**
     * Day 1's record is read back, and the client is given only its first two keys, so both names
     * are drawn.
     */
    @Test
    public void selectedNightShowsPhaseDateDiscoveredNamesAndHoveredName() throws Exception {
        tickUntil(test.world, 4L * 24000 + 6000);
        List<String> recorded = AstralCalendarData.get(test.world).copyRange(1, 1).get(1L).getConstellations();
        ResearchManager.clientProgress = new PlayerProgress();
        ResearchManager.clientProgress.discoverConstellation(recorded.get(0));
        ResearchManager.clientProgress.discoverConstellation(recorded.get(1));
        test.rightClick();
        clickDay(2);

        // Two discovered names are drawn one a side; the left one spans x 46 to 78, y 103 to 135.
        String first = I18n.format(recorded.get(0));
        // The recorder stored phase 1 for day 1, which is shown as Waning Gibbous.
        assertEquals(Arrays.asList("Waning Gibbous", "1/2/1", first, I18n.format(recorded.get(1)), first), frame(60, 110));
        assertTrue(Minecraft.getMinecraft().getTextureManager().missingTextures.isEmpty());
    }

    @Test
    public void phaseAndBoxFallBackForTodayUnloadedUnrecordedAndLockedDays() throws Exception {
        tickUntil(test.world, 4L * 24000 + 6000);
        // With no container open the server refuses the window, so nothing loads.
        Minecraft.getMinecraft().displayGuiScreen(new GuiAstralCalendar(test.player.inventory, test.calendar()));
        // Today's phase and date show before any data arrives; only the box waits. A past day's
        // phase comes from its record, so it waits as well.
        assertEquals(Arrays.asList("New Moon", "1/5/1", "Loading..."), frame(0, 0));
        clickDay(2);
        assertEquals(Arrays.asList("Loading...", "1/2/1", "Loading..."), frame(0, 0));

        ResearchManager.clientProgress = new PlayerProgress();
        test.rightClick();
        // Today's night starts at tick 13000 and has no record yet, so the box has nothing to
        // list.
        assertEquals(Arrays.asList("New Moon", "1/5/1", "No active constellations"), frame(0, 0));
        clickDay(2);
        // Day 1 has keys, but the fresh progress knows none of them.
        assertEquals(Arrays.asList("Waning Gibbous", "1/2/1", "Undiscovered constellations"), frame(0, 0));
        clickDay(20);
        // Day 19 lies ahead, so it has neither a record nor a phase.
        assertEquals(Arrays.asList("No record", "1/20/1", "No active constellations"), frame(0, 0));
    }

    @Test
    public void wheelMovesAMonthClearsTheSelectionAndFetchesTheNewWindow() throws Exception {
        test.world.setWorldTime(4L * 24000);
        test.rightClick();
        clickDay(2);
        assertEquals("1/2/1", frame(0, 0).get(1));
        // A delta of -120 is one month forward, to February. Clearing the selection makes the date
        // fall back to today.
        mouse(0, 0, -1, -120);
        assertEquals("1/5/1", frame(0, 0).get(1));
        // March lies outside the window fetched on opening, December to February.
        mouse(0, 0, -1, -120);
        clickDay(3);
        assertEquals(Arrays.asList("No record", "3/3/1", "No active constellations"), frame(0, 0));
    }

    @Test
    public void wheelStopsTwelveMonthsAheadAndAtJanuaryOfYearOne() throws Exception {
        test.world.setWorldTime(4L * 24000);
        test.rightClick();
        // Going back from January of year 1 is refused, so day 1 still reads 1/1/1.
        mouse(0, 0, -1, 120);
        clickDay(1);
        assertEquals("1/1/1", frame(0, 0).get(1));
        // Thirteen forward steps, one past the twelve-month limit, stop on January of year 2.
        for (int month = 0; month < 13; month++) {
            mouse(0, 0, -1, -120);
        }
        clickDay(1);
        assertEquals("1/1/2", frame(0, 0).get(1));
    }

    @Test
    public void clicksOutsideTheMonthSelectNothing() throws Exception {
        test.world.setWorldTime(35L * 24000);
        test.rightClick();
        // Day 35 is February 5. February has 28 days and there is no day 0, so neither click
        // selects anything.
        clickDay(30);
        clickDay(0);
        assertEquals("2/5/1", frame(0, 0).get(1));
    }

    @Test
    public void meteorParticlesPastTheirLifetimeAreNotDrawn() throws Exception {
        test.rightClick();
        Field meteors = GuiAstralCalendar.class.getDeclaredField("METEORS");
        meteors.setAccessible(true);
        Method drawParticles = null;
        // The method is matched by name alone, so no parameter types need listing. If the name
        // were overloaded, the last match in reflection order would be invoked.
        for (Method method : GuiAstralCalendar.class.getDeclaredMethods()) {
            if (method.getName().equals("drawMeteorParticles")) {
                drawParticles = method;
            }
        }
        drawParticles.setAccessible(true);
        final List<Float> alphas = new ArrayList<Float>();
        // Records the alpha of every color call that the drawing makes, one per vertex.
        BufferBuilder buffer = new BufferBuilder() {
            @Override
            public BufferBuilder color(float red, float green, float blue, float alpha) {
                alphas.add(alpha);
                return this;
            }
        };
        // 700 ms into the first meteor's 1150 ms flight, batch 10 is 350 ms old, past the 340 ms
        // lifetime; batches 11 to 20 draw two particles of four vertices each.
        drawParticles.invoke(Minecraft.getMinecraft().currentScreen, buffer, Array.get(meteors.get(null), 0),
                700L, 700L, 0L, 1.0F, 0.0F, 0.0F, 1.0F, 1.0F);
        // 80 is 10 batches times 2 particles times 4 vertices, so one vertex from an expired batch
        // would raise the count.
        assertEquals(80, alphas.size());
        for (float alpha : alphas) {
            assertTrue(alpha > 0.0F);
        }
    }
}
