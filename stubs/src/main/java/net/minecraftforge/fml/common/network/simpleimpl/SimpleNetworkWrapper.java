// Stand-in for Forge's SimpleNetworkWrapper: each message crosses a netty buffer, as on the wire, to the other side in this process.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper
{
	private final List<Registration> registrations = new ArrayList<>();

	public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> messageHandler, Class<REQ> requestMessageType, int discriminator, Side side)
	{
		try
		{
			registrations.removeIf(registration -> registration.discriminator == discriminator && registration.side == side);
			registrations.add(new Registration(messageHandler.getConstructor().newInstance(), requestMessageType, discriminator, side));
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalArgumentException(messageHandler + " cannot be made", e);
		}
	}

	public void sendToServer(IMessage message)
	{
		// The client's own player is the one joined to the integrated server.
		deliver(message, Side.SERVER, (EntityPlayerMP) Minecraft.getMinecraft().player);
	}

	public void sendTo(IMessage message, EntityPlayerMP player)
	{
		deliver(message, Side.CLIENT, player);
	}

	/**
	 * Delivers at once on the calling thread, where Forge sends a packet and runs the handler
	 * later on a network thread.
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	private void deliver(IMessage message, Side side, EntityPlayerMP player)
	{
		ByteBuf buf = Unpooled.buffer();
		buf.writeByte(find(side, registration -> registration.messageType == message.getClass()).discriminator);
		message.toBytes(buf);

		int discriminator = buf.readUnsignedByte();
		Registration registration = find(side, candidate -> candidate.discriminator == discriminator);
		IMessage received;
		try
		{
			received = registration.messageType.getConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalArgumentException(registration.messageType + " cannot be made", e);
		}
		received.fromBytes(buf);
		// A message handled on the client gets a null handler here, where Forge gives the client's
		// connection.
		MessageContext context = new MessageContext(side == Side.SERVER ? player.connection : null);
		IMessage reply = ((IMessageHandler) registration.handler).onMessage(received, context);
		if (reply != null)
		{
			deliver(reply, side == Side.SERVER ? Side.CLIENT : Side.SERVER, player);
		}
	}

	private Registration find(Side side, Predicate<Registration> match)
	{
		for (Registration registration : registrations)
		{
			if (registration.side == side && match.test(registration))
			{
				return registration;
			}
		}
		throw new IllegalArgumentException("No matching " + side + " registration");
	}

	private static final class Registration
	{
		private final IMessageHandler<?, ?> handler;
		private final Class<? extends IMessage> messageType;
		private final int discriminator;
		private final Side side;

		private Registration(IMessageHandler<?, ?> handler, Class<? extends IMessage> messageType, int discriminator, Side side)
		{
			this.handler = handler;
			this.messageType = messageType;
			this.discriminator = discriminator;
			this.side = side;
		}
	}
}
