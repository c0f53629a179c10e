/*
 * Keeps the calendar's history in one saved-data instance per dimension, mapping each absolute day
 * to a constellation bitset and a moon phase from 0 to 7. A constellation name gets an index the
 * first time it is encoded, and that index is the bit position used in every day's mask. So the
 * key list and the reverse index map must stay in step, and existing indexes must never move. Days
 * are written by recordNight or mergeRecords and are never replaced. copyRange decodes masks back
 * into name lists. readFromNBT accepts the legacy name-list format and the older compact format,
 * and marks the data dirty so the next save writes the current schema.
 */
package com.lordavio.astralcalendar.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;
import net.minecraftforge.common.util.Constants;

/**
 * The dimension-scoped saved data for the calendar.
 *
 * The persisted payload remains compact: constellation names are mapped once to small integer
 * indexes, and every filled day stores a 32-bit-word bitset instead of repeating string names.
 */
public class AstralCalendarData extends WorldSavedData {
    /**
     * get appends the dimension id, so the nether's data is saved as
     * "astralcalendar_astral_calendar_-1".
     */
    private static final String DATA_NAME = "astralcalendar_astral_calendar";
    /**
     * Version 3 adds the per-day MoonPhase byte, and version 2 introduced the shared key table.
     * Loading anything lower marks the data dirty so it is rewritten.
     */
    private static final int SCHEMA_VERSION = 3;
    /**
     * A constellation index splits into word index / 32 and bit index % 32, so index 37 is bit 5
     * of word 1.
     */
    private static final int BITS_PER_WORD = Integer.SIZE;

    /**
     * Index-to-name table. Keys are only appended, so bits already stored in masks keep their
     * meaning.
     */
    private final List<String> constellationKeys = new ArrayList<>();
    /**
     * Reverse of constellationKeys, used to find an existing index without scanning the list.
     */
    private final Map<String, Integer> constellationIndexes = new HashMap<>();
    /**
     * One entry per recorded day, with no entry for days never observed.
     */
    private final Map<Long, StoredNightRecord> recordedNights = new HashMap<>();

    public AstralCalendarData(String mapName) {
        super(mapName);
    }

    /**
     * Gets the dimension-local storage, creating and registering it if it does not exist yet.
     */
    public static AstralCalendarData get(World world) {
        String storageName = DATA_NAME + "_" + world.provider.getDimension();
        MapStorage mapStorage = world.getPerWorldStorage();
        AstralCalendarData instance = (AstralCalendarData) mapStorage
                .getOrLoadData(AstralCalendarData.class, storageName);
        // getOrLoadData yields null when nothing is saved under this name. Registering the new
        // instance lets later calls find the same object.
        if (instance == null) {
            instance = new AstralCalendarData(storageName);
            mapStorage.setData(storageName, instance);
        }
        return instance;
    }

    public boolean hasRecord(long absoluteDay) {
        return recordedNights.containsKey(absoluteDay);
    }

    /**
     * Stores the first record for an absolute day. A day is inserted exactly once and never
     * overwritten, including empty "no constellation" nights.
     */
    public boolean recordNight(long absoluteDay, List<String> activeConstellationKeys, int moonPhaseSnapshot) {
        // The false return tells the recorder the day already existed, so it skips broadcasting.
        if (recordedNights.containsKey(absoluteDay)) {
            return false;
        }
        // Encoding can append new names to the key table even though only this day is stored.
        int[] constellationMask = encodeConstellations(activeConstellationKeys);
        recordedNights.put(absoluteDay, new StoredNightRecord(constellationMask, moonPhaseSnapshot));
        markDirty();
        return true;
    }

    /**
     * Imports non-empty records without replacing existing calendar data.
     */
    public void mergeRecords(Map<Long, List<String>> recordsByDay) {
        boolean changed = false;
        for (Map.Entry<Long, List<String>> entry : recordsByDay.entrySet()) {
            // Imported days carry no moon phase, so it is inferred from the day number. Empty
            // lists and days already present are skipped.
            if (!entry.getValue().isEmpty() && !recordedNights.containsKey(entry.getKey())) {
                int[] constellationMask = encodeConstellations(entry.getValue());
                recordedNights.put(entry.getKey(), new StoredNightRecord(constellationMask, inferMoonPhase(entry.getKey())));
                changed = true;
            }
        }
        // The data is marked dirty once, and only if at least one day was added.
        if (changed) {
            markDirty();
        }
    }

    /**
     * Returns a new map containing just the requested range. Missing days are absent from the
     * map.
     */
    public Map<Long, CalendarNightRecord> copyRange(long startDay, int dayCount) {
        Map<Long, CalendarNightRecord> result = new LinkedHashMap<>();
        // Days are visited in ascending order and LinkedHashMap keeps that order. A dayCount of
        // zero or less returns an empty map.
        for (int offset = 0; offset < dayCount; offset++) {
            long day = startDay + offset;
            StoredNightRecord storedRecord = recordedNights.get(day);
            if (storedRecord != null) {
                result.put(day, new CalendarNightRecord(decodeConstellations(storedRecord.constellationMask), storedRecord.moonPhase));
            }
        }
        return result;
    }

    private int[] encodeConstellations(List<String> activeConstellationKeys) {
        // The mask starts empty and grows only to the highest word used. A night with no valid
        // keys therefore stores int[0].
        int[] constellationMask = new int[0];
        for (String key : activeConstellationKeys) {
            if (key == null || key.isEmpty()) {
                continue;
            }
            int index = getOrCreateConstellationIndex(key);
            // For example, index 33 gives word 1 and bit 1.
            int wordIndex = index / BITS_PER_WORD;
            if (wordIndex >= constellationMask.length) {
                // copyOf pads with zeros, so bits already set in lower words are kept.
                constellationMask = Arrays.copyOf(constellationMask, wordIndex + 1);
            }
            // A repeated key sets the same bit again, so duplicates collapse.
            constellationMask[wordIndex] |= 1 << (index % BITS_PER_WORD);
        }
        return constellationMask;
    }

    private int getOrCreateConstellationIndex(String key) {
        Integer existingIndex = constellationIndexes.get(key);
        if (existingIndex != null) {
            return existingIndex;
        }
        // The new index is the current list size, so the first key ever seen becomes 0.
        int index = constellationKeys.size();
        constellationKeys.add(key);
        constellationIndexes.put(key, index);
        return index;
    }

    private List<String> decodeConstellations(int[] constellationMask) {
        List<String> result = new ArrayList<>();
        // Bits beyond the known keys or beyond the array are never read. With 3 keys and a 1-word
        // mask, only indexes 0 to 2 are checked.
        int maximumCount = Math.min(constellationKeys.size(), constellationMask.length * BITS_PER_WORD);
        for (int index = 0; index < maximumCount; index++) {
            // The shift binds tighter than &. Names come out in index order, that is the order
            // keys were first seen, not the caller's original order.
            if ((constellationMask[index / BITS_PER_WORD] & 1 << (index % BITS_PER_WORD)) != 0) {
                result.add(constellationKeys.get(index));
            }
        }
        return result;
    }

    @Override
    public void readFromNBT(NBTTagCompound compound) {
        // All three collections are cleared first so a reload does not mix with state already in
        // memory.
        constellationKeys.clear();
        constellationIndexes.clear();
        recordedNights.clear();
        // A missing tag reads as 0, which sends pre-versioned data down the legacy path.
        int schemaVersion = compound.getInteger("SchemaVersion");
        if (schemaVersion >= 2) {
            readCompactRecords(compound, schemaVersion);
        } else {
            readLegacyRecords(compound);
        }
        if (schemaVersion < SCHEMA_VERSION) {
            markDirty();
        }
    }

    private void readCompactRecords(NBTTagCompound compound, int schemaVersion) {
        // Entries of another tag type are not returned by the list lookup.
        NBTTagList keyTags = compound.getTagList("ConstellationKeys", Constants.NBT.TAG_STRING);
        for (int index = 0; index < keyTags.tagCount(); index++) {
            String key = keyTags.getStringTagAt(index);
            // A repeated name in the saved table keeps only its first position.
            if (!constellationIndexes.containsKey(key)) {
                constellationIndexes.put(key, constellationKeys.size());
                constellationKeys.add(key);
            }
        }
        NBTTagList recordsTag = compound.getTagList("Records", Constants.NBT.TAG_COMPOUND);
        for (int index = 0; index < recordsTag.tagCount(); index++) {
            NBTTagCompound nightTag = recordsTag.getCompoundTagAt(index);
            long day = nightTag.getLong("Day");
            // Version 2 saves had no MoonPhase byte, so the phase is derived from the day.
            int snapshot = schemaVersion >= 3 ? nightTag.getByte("MoonPhase") : inferMoonPhase(day);
            recordedNights.put(day, new StoredNightRecord(nightTag.getIntArray("Mask"), snapshot));
        }
    }

    private void readLegacyRecords(NBTTagCompound compound) {
        // The legacy format stored names per night. Re-encoding builds the key table in the order
        // names are first met across the records.
        NBTTagList oldRecords = compound.getTagList("RecordedNights", Constants.NBT.TAG_COMPOUND);
        for (int index = 0; index < oldRecords.tagCount(); index++) {
            NBTTagCompound oldRecord = oldRecords.getCompoundTagAt(index);
            NBTTagList constellationTags = oldRecord.getTagList("Constellations", Constants.NBT.TAG_STRING);
            List<String> keys = new ArrayList<>(constellationTags.tagCount());
            for (int keyIndex = 0; keyIndex < constellationTags.tagCount(); keyIndex++) {
                keys.add(constellationTags.getStringTagAt(keyIndex));
            }
            int[] mask = encodeConstellations(keys);
            long legacyDay = oldRecord.getLong("Day");
            recordedNights.put(legacyDay, new StoredNightRecord(mask, inferMoonPhase(legacyDay)));
        }
    }

    @Override
    public NBTTagCompound writeToNBT(NBTTagCompound compound) {
        compound.setInteger("SchemaVersion", SCHEMA_VERSION);

        NBTTagList keyTags = new NBTTagList();
        for (String key : constellationKeys) {
            keyTags.appendTag(new NBTTagString(key));
        }
        compound.setTag("ConstellationKeys", keyTags);

        NBTTagList recordedNightsTag = new NBTTagList();
        for (Map.Entry<Long, StoredNightRecord> entry : recordedNights.entrySet()) {
            NBTTagCompound nightTag = new NBTTagCompound();
            nightTag.setLong("Day", entry.getKey());
            nightTag.setIntArray("Mask", entry.getValue().constellationMask);
            // The phase is already normalised to 0 to 7, so the byte cast loses nothing.
            nightTag.setByte("MoonPhase", (byte)entry.getValue().moonPhase);
            recordedNightsTag.appendTag(nightTag);
        }
        compound.setTag("Records", recordedNightsTag);
        return compound;
    }

    /**
     * floorMod keeps negative days in range, so day -1 gives 7 rather than -1.
     */
    private static int inferMoonPhase(long day) {
        return (int)Math.floorMod(day, 8L);
    }

    /**
     * Holds the mask array as passed in, without copying it.
     */
    private static final class StoredNightRecord {
        private final int[] constellationMask;
        private final int moonPhase;

        private StoredNightRecord(int[] constellationMask, int moonPhase) {
            this.constellationMask = constellationMask;
            // Normalises any caller value, so 9 becomes 1 and -1 becomes 7.
            this.moonPhase = Math.floorMod(moonPhase, 8);
        }
    }
}
