/*
 * Watches each server world at the end of every 20th tick during the night and waits until
 * AstralSorcery's sky handler has recorded the current day. It then stores that day's active
 * constellation names and moon phase once in AstralCalendarData. When the store succeeds, the
 * decoded record is sent to every player in that world who has a calendar container open.
 */
package com.lordavio.astralcalendar.event;

import com.lordavio.astralcalendar.container.ContainerAstralCalendar;
import com.lordavio.astralcalendar.data.AstralCalendarData;
import com.lordavio.astralcalendar.data.CalendarNightRecord;
import com.lordavio.astralcalendar.network.ModNetwork;

import hellfirepvp.astralsorcery.common.constellation.IConstellation;
import hellfirepvp.astralsorcery.common.constellation.distribution.ConstellationSkyHandler;
import hellfirepvp.astralsorcery.common.constellation.distribution.WorldSkyHandler;
import hellfirepvp.astralsorcery.common.data.config.Config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/**
 * Records the values exposed by AstralSorcery into this mod's own saved data.
 */
@Mod.EventBusSubscriber(modid = "astralcalendar")
public final class AstralCalendarRecorder {
    private static final int CHECK_INTERVAL_TICKS = 20;

    private AstralCalendarRecorder() {
    }

    @SubscribeEvent
    public static void onWorldTick(TickEvent.WorldTickEvent event) {
        World world = event.world;
        // Handling is limited to the END phase on the server, so each tick is handled once and the
        // client never writes data.
        if (event.phase != TickEvent.Phase.END || world.isRemote) {
            return;
        }
        // Total world time keeps advancing even if the time of day is changed, so the check still
        // runs every 20 ticks.
        if (world.getTotalWorldTime() % CHECK_INTERVAL_TICKS != 0) {
            return;
        }

        ConstellationSkyHandler skyHandler = ConstellationSkyHandler.getInstance();
        if (!skyHandler.isNight(world)) {
            return;
        }
        WorldSkyHandler worldHandler = skyHandler.getWorldHandler(world);
        // With a day length of 24000 and a world time of 50000, the current day is 2.
        int currentDay = (int)(world.getWorldTime() / Config.dayLength);
        // A negative lastRecordedDay means nothing has been recorded yet. A mismatch means the
        // handler still holds the previous day's constellations, which must not be stored under
        // the new day.
        if (worldHandler == null || worldHandler.lastRecordedDay < 0 || worldHandler.lastRecordedDay != currentDay) {
            return;
        }

        AstralCalendarData data = AstralCalendarData.get(world);
        long recordedDay = worldHandler.lastRecordedDay;
        // Once today is stored, later checks return here without building the name list.
        if (data.hasRecord(recordedDay)) {
            return;
        }

        List<IConstellation> activeConstellations = worldHandler.getActiveConstellations();
        List<String> activeNames = new ArrayList<>(activeConstellations.size());
        for (IConstellation constellation : activeConstellations) {
            activeNames.add(constellation.getUnlocalizedName());
        }
        if (!data.recordNight(recordedDay, activeNames, (int)Math.floorMod(recordedDay, 8L))) {
            return;
        }
        // The record is read back from storage so players get the same decoded form a full range
        // request returns.
        CalendarNightRecord nightRecord = data.copyRange(recordedDay, 1).get(recordedDay);
        for (EntityPlayer player : world.playerEntities) {
            // The position sent comes from each player's own open container.
            if (player instanceof EntityPlayerMP && player.openContainer instanceof ContainerAstralCalendar) {
                ContainerAstralCalendar container = (ContainerAstralCalendar)player.openContainer;
                ModNetwork.sendDay((EntityPlayerMP)player, container.getCalendarPosition(), recordedDay, nightRecord);
            }
        }
    }
}
