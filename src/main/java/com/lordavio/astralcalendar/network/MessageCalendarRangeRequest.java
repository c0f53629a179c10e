/*
 * Client-to-server request for the night records of a range of days, tied to a calendar position.
 * Only the position, start day and count are sent. On the server the handler moves work onto the
 * world thread, drops the request silently unless every check passes, and otherwise copies the
 * range from world data and replies through ModNetwork.sendRange.
 */
package com.lordavio.astralcalendar.network;

import com.lordavio.astralcalendar.container.ContainerAstralCalendar;
import com.lordavio.astralcalendar.data.AstralCalendarData;
import com.lordavio.astralcalendar.data.CalendarNightRecord;
import com.lordavio.astralcalendar.tile.TileAstralCalendar;

import io.netty.buffer.ByteBuf;

import java.util.Map;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class MessageCalendarRangeRequest implements IMessage
{
	private BlockPos calendarPos;
	private long startDay;
	private int count;

	public MessageCalendarRangeRequest()
	{
	}

	public MessageCalendarRangeRequest(BlockPos calendarPos, long startDay, int count)
	{
		this.calendarPos = calendarPos;
		this.startDay = startDay;
		this.count = count;
	}

	@Override
	public void fromBytes(ByteBuf buf)
	{
		calendarPos = BlockPos.fromLong(buf.readLong());
		startDay = buf.readLong();
		count = buf.readInt();
	}

	@Override
	public void toBytes(ByteBuf buf)
	{
		buf.writeLong(calendarPos.toLong());
		buf.writeLong(startDay);
		buf.writeInt(count);
	}

	public static class Handler implements IMessageHandler<MessageCalendarRangeRequest, IMessage>
	{
		@Override
		public IMessage onMessage(final MessageCalendarRangeRequest message, MessageContext context)
		{
			// The player is captured on the network thread, and the checks and data reads run
			// later as a server world task.
			final EntityPlayerMP player = context.getServerHandler().player;
			player.getServerWorld().addScheduledTask(new Runnable()
			{
				@Override
				public void run()
				{
					handle(message, player);
				}
			});
			return null;
		}

		private static void handle(MessageCalendarRangeRequest message, EntityPlayerMP player)
		{
			// Range length must be 1 to MAX_RANGE_DAYS; for example 0 and 101 are dropped and 100
			// is served.
			if (message.count <= 0 || message.count > ModNetwork.MAX_RANGE_DAYS)
			{
				return;
			}

			// The player must currently have a calendar container open, so a request that arrives
			// after the GUI closes is ignored.
			if (!(player.openContainer instanceof ContainerAstralCalendar))
			{
				return;
			}

			ContainerAstralCalendar container = (ContainerAstralCalendar) player.openContainer;
			TileAstralCalendar calendar = container.getCalendar();
			// The requested position must match the open container's calendar, that calendar must
			// be in the player's world (compared by reference), and the container must still allow
			// interaction.
			if (!message.calendarPos.equals(container.getCalendarPosition()) || calendar.getWorld() != player.world || !container.canInteractWith(player))
			{
				return;
			}

			// Records come from world-level data, not the tile, and the reply echoes the requested
			// position, start day and count.
			Map<Long, CalendarNightRecord> records = AstralCalendarData.get(player.world).copyRange(message.startDay, message.count);
			ModNetwork.sendRange(player, message.calendarPos, message.startDay, message.count, records);
		}
	}
}
