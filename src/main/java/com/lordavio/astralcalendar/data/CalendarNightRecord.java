package com.lordavio.astralcalendar.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable record for one absolute night.
 *
 * String constellation keys are the AstralSorcery unlocalized names.
 */
public final class CalendarNightRecord {
    private final List<String> constellations;
    private final int moonPhase;

    public CalendarNightRecord(List<String> constellations, int moonPhase) {
        // Copied before wrapping, so later changes to the caller's list do not show here and the
        // returned list cannot be modified.
        this.constellations = Collections.unmodifiableList(new ArrayList<>(constellations));
        this.moonPhase = Math.floorMod(moonPhase, 8);
    }

    public List<String> getConstellations() {
        return constellations;
    }

    public int getMoonPhase() {
        return moonPhase;
    }
}
