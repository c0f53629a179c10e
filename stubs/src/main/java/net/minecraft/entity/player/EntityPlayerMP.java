// Stand-in for Minecraft's EntityPlayerMP: the one player of the integrated server, whose client this process plays.
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.world.WorldServer;

public class EntityPlayerMP extends EntityPlayer
{
	public final NetHandlerPlayServer connection = new NetHandlerPlayServer(this);

	public EntityPlayerMP(WorldServer world)
	{
		super(world);
		// Joins the world and becomes the client's own player.
		world.playerEntities.add(this);
		Minecraft.getMinecraft().player = this;
	}

	public WorldServer getServerWorld()
	{
		return (WorldServer) world;
	}
}
