// Stand-in for Minecraft's World: one dimension's time, players, tile entities and saved data, all in memory.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.MapStorage;

public class World
{
	public boolean isRemote;
	public final WorldProvider provider;
	public final List<EntityPlayer> playerEntities = new ArrayList<>();
	private final MapStorage perWorldStorage = new MapStorage();
	private final Map<BlockPos, TileEntity> tileEntities = new HashMap<>();
	protected long worldTime;
	protected long totalWorldTime;

	public World(int dimension)
	{
		provider = new WorldProvider(dimension);
	}

	public long getWorldTime()
	{
		return worldTime;
	}

	public void setWorldTime(long time)
	{
		worldTime = time;
	}

	public long getTotalWorldTime()
	{
		return totalWorldTime;
	}

	public MapStorage getPerWorldStorage()
	{
		return perWorldStorage;
	}

	/**
	 * Unlike Minecraft, no block state is kept: only the tile entity is made, and true is always
	 * returned.
	 */
	public boolean setBlockState(BlockPos pos, IBlockState state)
	{
		if (state.getBlock().hasTileEntity(state))
		{
			setTileEntity(pos, state.getBlock().createTileEntity(this, state));
		}
		return true;
	}

	public TileEntity getTileEntity(BlockPos pos)
	{
		return tileEntities.get(pos);
	}

	public void setTileEntity(BlockPos pos, TileEntity tileEntity)
	{
		TileEntity previous = tileEntities.put(pos, tileEntity);
		if (previous != null && previous != tileEntity)
		{
			previous.invalidate();
		}
		tileEntity.setWorld(this);
		tileEntity.setPos(pos);
		tileEntity.onLoad();
	}
}
