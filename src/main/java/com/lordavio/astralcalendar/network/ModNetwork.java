/*
 * Owns the mod's network channel, registers the request and data message types, and provides send
 * helpers. init must run before any send so both discriminators are known. requestRange goes
 * client to server, sendRange goes server to a single player, and sendDay wraps one record as a
 * one-day range.
 */
package com.lordavio.astralcalendar.network;

import com.lordavio.astralcalendar.data.CalendarNightRecord;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public final class ModNetwork
{
	/**
	 * Upper bound on a requested range length; the server handler drops larger requests.
	 */
	public static final int MAX_RANGE_DAYS = 100;

	private static final SimpleNetworkWrapper CHANNEL = NetworkRegistry.INSTANCE.newSimpleChannel("astralcalendar");

	private ModNetwork()
	{
	}

	public static void init()
	{
		// Discriminators 0 and 1 identify each message on the wire and must match on both sides;
		// the Side argument says where each handler runs.
		CHANNEL.registerMessage(MessageCalendarRangeRequest.Handler.class, MessageCalendarRangeRequest.class, 0, Side.SERVER);
		CHANNEL.registerMessage(MessageCalendarRangeData.Handler.class, MessageCalendarRangeData.class, 1, Side.CLIENT);
	}

	public static void requestRange(BlockPos calendarPos, long startDay, int count)
	{
		CHANNEL.sendToServer(new MessageCalendarRangeRequest(calendarPos, startDay, count));
	}

	public static void sendRange(EntityPlayerMP player, BlockPos calendarPos, long startDay, int count, Map<Long, CalendarNightRecord> records)
	{
		CHANNEL.sendTo(new MessageCalendarRangeData(calendarPos, startDay, count, records), player);
	}

	public static void sendDay(EntityPlayerMP player, BlockPos calendarPos, long day, CalendarNightRecord nightRecord)
	{
		// One entry with start day equal to count of one; for example day 42 is sent as the range
		// from 42 to 42.
		Map<Long, CalendarNightRecord> records = new LinkedHashMap<Long, CalendarNightRecord>();
		records.put(day, nightRecord);
		sendRange(player, calendarPos, day, 1, records);
	}
}
