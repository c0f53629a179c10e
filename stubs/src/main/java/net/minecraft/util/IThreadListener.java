// Stand-in for Minecraft's IThreadListener: the thread a scheduled task runs on.
package net.minecraft.util;

public interface IThreadListener
{
	void addScheduledTask(Runnable task);
}
