/*
 * Checks that the server records one entry per night. After ticking to day 9's dusk, days 0 to 9
 * are all held, and day 9 has the sky handler's active constellations and phase 1 (9 mod 8). A
 * client world records nothing, and an open calendar receives a new night as soon as it is
 * recorded.
 */
package com.lordavio.astralcalendar.event;

import static host.AstralCalendarExample.frame;
import static host.AstralCalendarExample.tickUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lordavio.astralcalendar.CalendarTestWorld;
import com.lordavio.astralcalendar.data.AstralCalendarData;
import com.lordavio.astralcalendar.data.CalendarNightRecord;

import hellfirepvp.astralsorcery.common.constellation.IConstellation;
import hellfirepvp.astralsorcery.common.constellation.distribution.ConstellationSkyHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.client.resources.I18n;

import org.junit.Test;

public class AstralCalendarRecorderTest {
    private final CalendarTestWorld test = new CalendarTestWorld();

    @Test
    public void eachNightIsRecordedWithItsActiveConstellationsAndPhase() {
        tickUntil(test.world, 9L * 24000 + 13000);
        AstralCalendarData data = AstralCalendarData.get(test.world);
        Set<String> active = new HashSet<>();
        // The active set is read after ticking, while the world is still on day 9, matching what
        // the recorder saw at dusk.
        for (IConstellation constellation : ConstellationSkyHandler.getInstance().getWorldHandler(test.world).getActiveConstellations()) {
            active.add(constellation.getUnlocalizedName());
        }
        CalendarNightRecord night = data.copyRange(9, 1).get(9L);
        assertEquals(active, new HashSet<>(night.getConstellations()));
        assertEquals(1, night.getMoonPhase());
        assertEquals(10, data.copyRange(0, 10).size());

        // At ten ticks before day 10's dusk at 13000, that night is not yet recorded.
        tickUntil(test.world, 10L * 24000 + 12990);
        assertFalse(data.hasRecord(10));
    }

    @Test
    public void clientWorldsRecordNothing() {
        // Marked as a client world, it leaves even day 0's dusk, passed at 14000, unrecorded.
        test.world.isRemote = true;
        tickUntil(test.world, 14000);
        assertFalse(AstralCalendarData.get(test.world).hasRecord(0));
    }

    @Test
    public void aNewNightReachesTheOpenCalendar() {
        // Time 12000 is before dusk on day 0, so the screen first shows the day without a record.
        test.world.setWorldTime(12000);
        test.rightClick();
        assertEquals(Arrays.asList("Full Moon", "1/1/1", "No active constellations"), frame(0, 0));

        tickUntil(test.world, 13000);
        List<String> expected = new ArrayList<>(Arrays.asList("Full Moon", "1/1/1"));
        for (String key : AstralCalendarData.get(test.world).copyRange(0, 1).get(0L).getConstellations()) {
            expected.add(I18n.format(key));
        }
        // Guards against an empty record, which would make this frame equal the first one.
        assertTrue(expected.size() > 2);
        assertEquals(expected, frame(0, 0));
    }
}
