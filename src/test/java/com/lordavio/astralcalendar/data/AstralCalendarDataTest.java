/*
 * Checks saving and merging in AstralCalendarData through its public calls. The current format,
 * SchemaVersion 3, round-trips each night's phase and keys. Older tags are read with the phase
 * filled in, and the data is flagged dirty so it is saved again in the new form. A recorded day
 * keeps its first record. The helpers build NBT lists and read one night back as "phase keys".
 */
package com.lordavio.astralcalendar.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;

import org.junit.Test;

public class AstralCalendarDataTest {

    @Test
    public void schemaThreeRoundTripKeepsNightsPhasesAndMasksPastOneWord() {
        AstralCalendarData data = new AstralCalendarData("test");
        List<String> keys = new ArrayList<>();
        // Forty keys need a mask longer than one 32-bit int, and the round trip must keep the bits
        // past the first word.
        for (int index = 0; index < 40; index++) {
            keys.add("key" + index);
        }
        data.recordNight(5, keys, 3);
        // A night with no constellations must still be saved and read back with its phase.
        data.recordNight(6, Collections.<String>emptyList(), 7);
        NBTTagCompound saved = data.writeToNBT(new NBTTagCompound());
        assertEquals(3, saved.getInteger("SchemaVersion"));

        AstralCalendarData loaded = read(saved);
        assertEquals("3 " + keys, describe(loaded, 5));
        assertEquals("7 []", describe(loaded, 6));
        // Reading the current schema leaves nothing that needs saving again.
        assertFalse(loaded.isDirty());
    }

    @Test
    public void schemaTwoAndLegacyDataAreReadWithInferredPhasesAndMarkedDirty() {
        NBTTagCompound schemaTwo = new NBTTagCompound();
        schemaTwo.setInteger("SchemaVersion", 2);
        schemaTwo.setTag("ConstellationKeys", strings("a", "b"));
        NBTTagCompound night = new NBTTagCompound();
        night.setLong("Day", 10);
        // Mask 2 is binary 10, so only bit 1 is set, which selects the second key, b. With no
        // phase stored, day 10 gets 10 mod 8 = 2.
        night.setIntArray("Mask", new int[] {2});
        schemaTwo.setTag("Records", list(night));
        AstralCalendarData data = read(schemaTwo);
        assertEquals("2 [b]", describe(data, 10));
        assertTrue(data.isDirty());

        NBTTagCompound legacyNight = new NBTTagCompound();
        // Day -1 reads back as phase 7, so negative days wrap by floor modulo 8; Java's % would
        // give -1.
        legacyNight.setLong("Day", -1);
        legacyNight.setTag("Constellations", strings("c"));
        NBTTagCompound legacy = new NBTTagCompound();
        legacy.setTag("RecordedNights", list(legacyNight));
        data = read(legacy);
        assertEquals("7 [c]", describe(data, -1));
        assertTrue(data.isDirty());
    }

    @Test
    public void aDayIsNeverOverwrittenAndMergeSkipsEmptyAndHeldNights() {
        AstralCalendarData data = new AstralCalendarData("test");
        // recordNight returns true only when it adds a night, so the second call on day 3 returns
        // false and leaves key a with phase 5.
        assertTrue(data.recordNight(3, Collections.singletonList("a"), 5));
        assertFalse(data.recordNight(3, Collections.singletonList("b"), 1));

        Map<Long, List<String>> imported = new HashMap<>();
        imported.put(3L, Collections.singletonList("c"));
        imported.put(4L, Collections.<String>emptyList());
        imported.put(9L, Collections.singletonList("d"));
        // Merged nights take their phase from the day, so day 9 gets 9 mod 8 = 1. Day 3 keeps its
        // record, and the empty day 4 is skipped.
        data.mergeRecords(imported);
        assertEquals("5 [a]", describe(data, 3));
        assertFalse(data.hasRecord(4));
        assertEquals("1 [d]", describe(data, 9));
    }

    private static AstralCalendarData read(NBTTagCompound compound) {
        AstralCalendarData data = new AstralCalendarData("test");
        data.readFromNBT(compound);
        return data;
    }

    private static String describe(AstralCalendarData data, long day) {
        CalendarNightRecord night = data.copyRange(day, 1).get(day);
        return night.getMoonPhase() + " " + night.getConstellations();
    }

    private static NBTTagList strings(String... values) {
        NBTTagList list = new NBTTagList();
        for (String value : values) {
            list.appendTag(new NBTTagString(value));
        }
        return list;
    }

    private static NBTTagList list(NBTTagCompound element) {
        NBTTagList list = new NBTTagList();
        list.appendTag(element);
        return list;
    }
}
