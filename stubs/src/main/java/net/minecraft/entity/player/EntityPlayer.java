// Stand-in for Minecraft's EntityPlayer: a position, an open container, and opening a mod's gui.
package net.minecraft.entity.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

public class EntityPlayer
{
	public World world;
	public double posX;
	public double posY;
	public double posZ;
	public Container openContainer;
	public final InventoryPlayer inventory = new InventoryPlayer(this);

	public EntityPlayer(World world)
	{
		this.world = world;
	}

	public double getDistanceSqToCenter(BlockPos pos)
	{
		double x = posX - (pos.getX() + 0.5D);
		double y = posY - (pos.getY() + 0.5D);
		double z = posZ - (pos.getZ() + 0.5D);
		return x * x + y * y + z * z;
	}

	public void openGui(Object mod, int modGuiId, World world, int x, int y, int z)
	{
		IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
		Container container = (Container) handler.getServerGuiElement(modGuiId, this, world, x, y, z);
		if (container == null)
		{
			return;
		}
		openContainer = container;
		// The client shows its element once the server has opened the container.
		Minecraft.getMinecraft().displayGuiScreen((GuiScreen) handler.getClientGuiElement(modGuiId, this, world, x, y, z));
	}

	public void onUpdate()
	{
		if (openContainer != null && !openContainer.canInteractWith(this))
		{
			closeScreen();
		}
	}

	public void closeScreen()
	{
		// Left null here, whereas Minecraft falls back to the player's own inventory container, so
		// its openContainer is not left null.
		openContainer = null;
		if (Minecraft.getMinecraft().player == this)
		{
			Minecraft.getMinecraft().displayGuiScreen(null);
		}
	}
}
