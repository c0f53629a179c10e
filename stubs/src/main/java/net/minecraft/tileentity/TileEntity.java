// Stand-in for Minecraft's TileEntity: the registry of tile classes, a world and position, and the position's save.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TileEntity
{
	private static final Map<Class<? extends TileEntity>, String> REGISTRY = new HashMap<>();

	protected World world;
	protected BlockPos pos = new BlockPos(0, 0, 0);
	private boolean tileEntityInvalid;

	public static void register(String id, Class<? extends TileEntity> clazz)
	{
		REGISTRY.put(clazz, id);
	}

	public static ResourceLocation getKey(Class<? extends TileEntity> clazz)
	{
		String id = REGISTRY.get(clazz);
		return id == null ? null : new ResourceLocation(id);
	}

	public World getWorld()
	{
		return world;
	}

	public void setWorld(World world)
	{
		this.world = world;
	}

	public BlockPos getPos()
	{
		return pos;
	}

	public void setPos(BlockPos pos)
	{
		this.pos = pos;
	}

	public boolean isInvalid()
	{
		return tileEntityInvalid;
	}

	public void invalidate()
	{
		tileEntityInvalid = true;
	}

	public void onLoad()
	{
	}

	public void markDirty()
	{
	}

	/**
	 * Only the position is written here, whereas Minecraft also writes the registered id and
	 * throws for a class with no mapping.
	 */
	public NBTTagCompound writeToNBT(NBTTagCompound compound)
	{
		compound.setInteger("x", pos.getX());
		compound.setInteger("y", pos.getY());
		compound.setInteger("z", pos.getZ());
		return compound;
	}

	public void readFromNBT(NBTTagCompound compound)
	{
		pos = new BlockPos(compound.getInteger("x"), compound.getInteger("y"), compound.getInteger("z"));
	}
}
