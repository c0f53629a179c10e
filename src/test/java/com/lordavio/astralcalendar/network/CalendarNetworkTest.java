/*
 * Checks the range request and the reply between the calendar screen and the server. Before each
 * test, the world is ticked into day 4, the calendar is opened, and the screen is swapped for one
 * that logs each reply's start day and count and keeps its records. The tests cover the window
 * sent on opening, the requests the server refuses, and whether a sent map keeps each night's
 * order, keys and phase.
 */
package com.lordavio.astralcalendar.network;

import static host.AstralCalendarExample.tickUntil;
import static org.junit.Assert.assertEquals;

import com.lordavio.astralcalendar.CalendarTestWorld;
import com.lordavio.astralcalendar.client.gui.GuiAstralCalendar;
import com.lordavio.astralcalendar.data.AstralCalendarData;
import com.lordavio.astralcalendar.data.CalendarNightRecord;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.BlockPos;

import org.junit.Before;
import org.junit.Test;

public class CalendarNetworkTest
{
	private final CalendarTestWorld test = new CalendarTestWorld();
	/**
	 * Each entry is "startDay+count"; the reply to opening comes first.
	 */
	private final List<String> replies = new ArrayList<String>();
	private Map<Long, CalendarNightRecord> lastRecords;

	@Before
	public void openCalendarThatRecordsReplies()
	{
		tickUntil(test.world, 4L * 24000 + 6000);
		test.rightClick();
		// Keeps the container the click opened; the screen is swapped for one that keeps each reply.
		Minecraft.getMinecraft().displayGuiScreen(new GuiAstralCalendar(test.player.inventory, test.calendar())
		{
			@Override
			public void acceptCalendarData(BlockPos calendarPos, long startDay, int count, Map<Long, CalendarNightRecord> records)
			{
				replies.add(startDay + "+" + count);
				lastRecords = records;
			}
		});
	}

	@Test
	public void openedCalendarIsSentItsThreeMonthWindow()
	{
		// Day 4 is in January, so the window starts on December 1 of the year before, day -31, and
		// spans 31 + 31 + 28 = 90 days. Only days 0 to 3 have records, because day 4's night has
		// not come yet.
		assertEquals(Collections.singletonList("-31+90"), replies);
		assertEquals(Arrays.asList(0L, 1L, 2L, 3L), new ArrayList<Long>(lastRecords.keySet()));
		CalendarNightRecord expected = AstralCalendarData.get(test.world).copyRange(2, 1).get(2L);
		assertEquals(expected.getConstellations(), lastRecords.get(2L).getConstellations());
		// Day 2 carries phase 2 (2 mod 8).
		assertEquals(2, lastRecords.get(2L).getMoonPhase());
	}

	@Test
	public void requestsAreRefusedForBadCountsOtherCalendarsNoContainerOrOutOfReach()
	{
		// Only the request for 100 days from day 0 is answered. Counts of 0 and 101 are refused,
		// (5, 64, 5) is not the open calendar, posX 20 is out of reach, and a null container is
		// refused.
		ModNetwork.requestRange(test.pos, 0, 0);
		ModNetwork.requestRange(test.pos, 0, 101);
		ModNetwork.requestRange(test.pos, 0, 100);
		ModNetwork.requestRange(new BlockPos(5, 64, 5), 0, 10);
		test.player.posX = 20;
		ModNetwork.requestRange(test.pos, 0, 10);
		test.player.posX = 0;
		test.player.openContainer = null;
		ModNetwork.requestRange(test.pos, 0, 10);
		assertEquals(Arrays.asList("-31+90", "0+100"), replies);
	}

	@Test
	public void replyKeepsEachNightItsPhaseAndOrderOverTheWire()
	{
		Map<Long, CalendarNightRecord> sent = new LinkedHashMap<Long, CalendarNightRecord>();
		// Keys are inserted out of day order, and one key is non-ASCII, so the test shows the wire
		// keeps insertion order and text intact.
		sent.put(12L, new CalendarNightRecord(Arrays.asList("a", "\u00e9toile"), 4));
		sent.put(10L, new CalendarNightRecord(Collections.<String>emptyList(), 2));
		sent.put(11L, new CalendarNightRecord(Collections.singletonList("c"), 7));
		ModNetwork.sendRange(test.player, test.pos, 10, 3, sent);

		// Index 1, because index 0 is the reply to opening.
		assertEquals("10+3", replies.get(1));
		assertEquals(new ArrayList<Long>(sent.keySet()), new ArrayList<Long>(lastRecords.keySet()));
		for (Map.Entry<Long, CalendarNightRecord> night : sent.entrySet())
		{
			assertEquals(night.getValue().getConstellations(), lastRecords.get(night.getKey()).getConstellations());
			assertEquals(night.getValue().getMoonPhase(), lastRecords.get(night.getKey()).getMoonPhase());
		}
	}
}
