// Stand-in for Forge's FMLCommonHandler: the thread a received message is handled on.
package net.minecraftforge.fml.common;

import net.minecraft.client.Minecraft;
import net.minecraft.network.INetHandler;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.util.IThreadListener;

public class FMLCommonHandler
{
	private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

	public static FMLCommonHandler instance()
	{
		return INSTANCE;
	}

	public IThreadListener getWorldThread(INetHandler netHandler)
	{
		// Forge gives server handlers the server, not the player's world.
		if (netHandler instanceof NetHandlerPlayServer)
		{
			return ((NetHandlerPlayServer) netHandler).player.getServerWorld();
		}
		return Minecraft.getMinecraft();
	}
}
