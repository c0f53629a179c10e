/*
 * Server-to-client message carrying per-day night records for one calendar position. The wire
 * layout is the position, start day, range count and record count, then for each record its day,
 * moon phase byte, constellation count and UTF-8 strings. The decoder reads this in the same order
 * the encoder writes it. The handler defers delivery to the client handler on the world thread.
 */
package com.lordavio.astralcalendar.network;

import com.lordavio.astralcalendar.client.network.CalendarClientPacketHandler;
import com.lordavio.astralcalendar.data.CalendarNightRecord;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageCalendarRangeData implements IMessage
{
	private BlockPos calendarPos;
	private long startDay;
	/**
	 * The requested range length travels apart from the record count, so the map can hold fewer
	 * entries than count and the receiver still learns the full range.
	 */
	private int count;
	private Map<Long, CalendarNightRecord> records = new LinkedHashMap<Long, CalendarNightRecord>();

	public MessageCalendarRangeData()
	{
	}

	public MessageCalendarRangeData(BlockPos calendarPos, long startDay, int count, Map<Long, CalendarNightRecord> records)
	{
		this.calendarPos = calendarPos;
		this.startDay = startDay;
		this.count = count;
		// The caller's map is kept by reference, so any change made to it before encoding is what
		// gets sent.
		this.records = records;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		// Field order here must stay identical to toBytes; any mismatch shifts every later read.
		calendarPos = BlockPos.fromLong(buf.readLong());
		startDay = buf.readLong();
		count = buf.readInt();
		int recordCount = buf.readInt();
		records = new LinkedHashMap<Long, CalendarNightRecord>();

		for (int recordIndex = 0; recordIndex < recordCount; recordIndex++)
		{
			long day = buf.readLong();
			// The phase goes out as one byte and comes back unsigned, so only 0 to 255 round-trip;
			// for example 7 is written as byte 7 and read back as 7.
			int moonPhase = buf.readUnsignedByte();
			int constellationCount = buf.readInt();
			List<String> constellations = new ArrayList<String>(constellationCount);

			for (int constellationIndex = 0; constellationIndex < constellationCount; constellationIndex++)
			{
				constellations.add(ByteBufUtils.readUTF8String(buf));
			}

			// A LinkedHashMap keeps records in wire order, and a repeated day would overwrite the
			// earlier entry.
			records.put(day, new CalendarNightRecord(constellations, moonPhase));
		}
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeLong(calendarPos.toLong());
		buf.writeLong(startDay);
		buf.writeInt(count);
		buf.writeInt(records.size());

		for (Map.Entry<Long, CalendarNightRecord> entry : records.entrySet())
		{
			buf.writeLong(entry.getKey());
			// writeByte keeps only the low 8 bits of the phase.
			buf.writeByte(entry.getValue().getMoonPhase());
			buf.writeInt(entry.getValue().getConstellations().size());
			for (String constellation : entry.getValue().getConstellations())
			{
				ByteBufUtils.writeUTF8String(buf, constellation);
			}
		}
	}

	public static class Handler implements IMessageHandler<MessageCalendarRangeData, IMessage>
	{
		@Override
		public IMessage onMessage(final MessageCalendarRangeData message, MessageContext context)
		{
			// onMessage runs off the game thread, so the hand-off is queued on the receiving
			// world's thread; returning null sends no reply.
			FMLCommonHandler.instance().getWorldThread(context.netHandler).addScheduledTask(new Runnable()
			{
				@Override
				public void run()
				{
					CalendarClientPacketHandler.acceptCalendarData(message.calendarPos, message.startDay, message.count, message.records);
				}
			});
			return null;
		}
	}
}
