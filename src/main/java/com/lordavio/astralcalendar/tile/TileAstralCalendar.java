/*
 * Carries night records read from an older "RecordedNights" NBT tag and moves them into
 * world-level calendar data. readFromNBT fills the map and the pending flag, and onLoad merges
 * them on the server. writeToNBT writes the tag back only while records are still pending, so
 * unmerged data survives a save and the tag disappears after merging.
 */
package com.lordavio.astralcalendar.tile;

import com.lordavio.astralcalendar.data.AstralCalendarData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.util.Constants;

public class TileAstralCalendar extends TileEntity
{
	/**
	 * Day mapped to constellation keys; only days with at least one key are stored.
	 */
	private final Map<Long, List<String>> legacyRecords = new HashMap<Long, List<String>>();
	/**
	 * True exactly while legacyRecords holds entries not yet merged.
	 */
	private boolean legacyRecordsPending;

	@Override
	public void onLoad()
	{
		super.onLoad();
		migrateLegacyRecords();
	}

	private void migrateLegacyRecords()
	{
		// Nothing to do on the client, before the tile has a world, or when no records are
		// pending.
		if (world == null || world.isRemote || !legacyRecordsPending)
		{
			return;
		}

		AstralCalendarData.get(world).mergeRecords(legacyRecords);
		// Clearing the map and the flag makes the next save omit the old tag, and markDirty
		// ensures that save happens.
		legacyRecords.clear();
		legacyRecordsPending = false;
		markDirty();
	}

	@Override
	public NBTTagCompound writeToNBT(NBTTagCompound compound)
	{
		super.writeToNBT(compound);

		if (legacyRecordsPending)
		{
			NBTTagList nights = new NBTTagList();
			for (Map.Entry<Long, List<String>> entry : legacyRecords.entrySet())
			{
				NBTTagCompound night = new NBTTagCompound();
				night.setLong("Day", entry.getKey());

				NBTTagList constellations = new NBTTagList();
				for (String key : entry.getValue())
				{
					constellations.appendTag(new NBTTagString(key));
				}
				night.setTag("Constellations", constellations);
				nights.appendTag(night);
			}
			compound.setTag("RecordedNights", nights);
		}

		return compound;
	}

	@Override
	public void readFromNBT(NBTTagCompound compound)
	{
		super.readFromNBT(compound);
		// Cleared first so a reread never mixes with earlier records.
		legacyRecords.clear();

		// A missing tag yields an empty list, so a calendar without old data loads with nothing
		// pending.
		NBTTagList nights = compound.getTagList("RecordedNights", Constants.NBT.TAG_COMPOUND);
		for (int index = 0; index < nights.tagCount(); index++)
		{
			NBTTagCompound night = nights.getCompoundTagAt(index);
			NBTTagList savedConstellations = night.getTagList("Constellations", Constants.NBT.TAG_STRING);
			List<String> constellations = new ArrayList<String>(savedConstellations.tagCount());
			for (int constellationIndex = 0; constellationIndex < savedConstellations.tagCount(); constellationIndex++)
			{
				constellations.add(savedConstellations.getStringTagAt(constellationIndex));
			}

			// Nights with no constellations are dropped, and a repeated day keeps its last list.
			if (!constellations.isEmpty())
			{
				legacyRecords.put(night.getLong("Day"), constellations);
			}
		}
		legacyRecordsPending = !legacyRecords.isEmpty();
	}
}
