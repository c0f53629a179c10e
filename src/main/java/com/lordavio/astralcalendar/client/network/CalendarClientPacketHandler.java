/*
 * Forwards calendar day records to the calendar screen if it is the screen currently open on the
 * client.
 */
package com.lordavio.astralcalendar.client.network;

import com.lordavio.astralcalendar.client.gui.GuiAstralCalendar;
import com.lordavio.astralcalendar.data.CalendarNightRecord;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public final class CalendarClientPacketHandler {

    private CalendarClientPacketHandler() {
    }

    public static void acceptCalendarData(BlockPos calendarPos, long startDay, int count,
                                          Map<Long, CalendarNightRecord> records) {
        // If the player closed the calendar or opened another screen, the data is dropped without
        // effect.
        if (Minecraft.getMinecraft().currentScreen instanceof GuiAstralCalendar) {
            GuiAstralCalendar gui = (GuiAstralCalendar) Minecraft.getMinecraft().currentScreen;
            gui.acceptCalendarData(calendarPos, startDay, count, records);
        }
    }
}
