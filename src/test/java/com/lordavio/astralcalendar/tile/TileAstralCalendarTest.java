/*
 * Checks that nights saved in a calendar tile's NBT under RecordedNights move into the world's
 * AstralCalendarData once the tile is set in a world, after which the tile no longer writes that
 * tag. A night the world already holds keeps its own record, a night with no constellations adds
 * nothing, and merged nights get their phase from the day. A tile written before it joins a world
 * must carry its nights through to the next load.
 */
package com.lordavio.astralcalendar.tile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.lordavio.astralcalendar.data.AstralCalendarData;

import java.util.Collections;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

import org.junit.Test;

public class TileAstralCalendarTest
{
	private final WorldServer world = new WorldServer(0);
	private final AstralCalendarData data = AstralCalendarData.get(world);

	@Test
	public void savedNightsMergeWhenTheTileLoadsAndTheTagIsDropped()
	{
		// Day 3 is already held, so the tile's c must not replace held.
		data.recordNight(3, Collections.singletonList("held"), 3);
		TileAstralCalendar tile = new TileAstralCalendar();
		tile.readFromNBT(savedNights());
		world.setTileEntity(new BlockPos(1, 64, 0), tile);

		assertMerged("[held]");
		// Once the tile is merged it writes no RecordedNights, so a later load has nothing to
		// merge again.
		assertFalse(tile.writeToNBT(new NBTTagCompound()).hasKey("RecordedNights"));
	}

	@Test
	public void nightsSavedBeforeTheTileLoadsAreKept()
	{
		TileAstralCalendar tile = new TileAstralCalendar();
		tile.readFromNBT(savedNights());
		TileAstralCalendar reloaded = new TileAstralCalendar();
		// Writing before the tile is in a world must keep the unmerged nights, or they would be
		// lost here.
		reloaded.readFromNBT(tile.writeToNBT(new NBTTagCompound()));
		world.setTileEntity(new BlockPos(1, 64, 0), reloaded);

		assertMerged("[c]");
	}

	private void assertMerged(String dayThree)
	{
		assertEquals("[a, b]", data.copyRange(1, 1).get(1L).getConstellations().toString());
		// The saved nights carry no phase, so day 1 gets phase 1 from its day number.
		assertEquals(1, data.copyRange(1, 1).get(1L).getMoonPhase());
		// Day 2 saved no constellations, so no record is made for it.
		assertFalse(data.hasRecord(2));
		assertEquals(dayThree, data.copyRange(3, 1).get(3L).getConstellations().toString());
	}

	/**
	 * Nights 1 with a and b, 2 with none, and 3 with c.
	 */
	private static NBTTagCompound savedNights()
	{
		NBTTagList nights = new NBTTagList();
		String[][] constellations = {{"a", "b"}, {}, {"c"}};
		for (int day = 1; day <= 3; day++)
		{
			NBTTagList names = new NBTTagList();
			for (String name : constellations[day - 1])
			{
				names.appendTag(new NBTTagString(name));
			}
			NBTTagCompound night = new NBTTagCompound();
			night.setLong("Day", day);
			night.setTag("Constellations", names);
			nights.appendTag(night);
		}
		NBTTagCompound compound = new NBTTagCompound();
		compound.setTag("RecordedNights", nights);
		return compound;
	}
}
