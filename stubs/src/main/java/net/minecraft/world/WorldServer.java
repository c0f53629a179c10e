// Stand-in for Minecraft's WorldServer: ticks the world one tick at a time and runs scheduled tasks at once.
package net.minecraft.world;

import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IThreadListener;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class WorldServer extends World implements IThreadListener
{
	public WorldServer(int dimension)
	{
		super(dimension);
	}

	public void tick()
	{
		MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.START, this));
		worldTime++;
		totalWorldTime++;
		for (EntityPlayer player : new ArrayList<>(playerEntities))
		{
			player.onUpdate();
		}
		MinecraftForge.EVENT_BUS.post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, this));
	}

	@Override
	public void addScheduledTask(Runnable task)
	{
		task.run();
	}
}
