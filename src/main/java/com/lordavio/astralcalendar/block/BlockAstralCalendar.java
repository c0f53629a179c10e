/*
 * A wooden block that always carries a TileAstralCalendar. When it is right-clicked on the server,
 * it asks the player to open the calendar gui, and the mod's gui handler turns that request into
 * the container and the screen for this position.
 */
package com.lordavio.astralcalendar.block;

import com.lordavio.astralcalendar.AstralCalendar;
import com.lordavio.astralcalendar.gui.GuiIds;
import com.lordavio.astralcalendar.tile.TileAstralCalendar;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BlockAstralCalendar extends Block
{
	public BlockAstralCalendar()
	{
		super(Material.WOOD);
		// The registry name and the unlocalized name share the astral_calendar path, and
		// ModBlocksTest looks up both the block and its item under that path.
		setRegistryName(AstralCalendar.MODID, "astral_calendar");
		setUnlocalizedName(AstralCalendar.MODID + ".astral_calendar");
	}

	@Override
	public boolean hasTileEntity(IBlockState state)
	{
		return true;
	}

	@Override
	public TileEntity createTileEntity(World world, IBlockState state)
	{
		return new TileAstralCalendar();
	}

	@Override
	public boolean onBlockActivated(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ)
	{
		// The server opens the container; the client's screen follows from the gui handler.
		if (!world.isRemote)
		{
			// The block's coordinates are passed as the gui's x, y and z, so GuiHandler can find
			// this tile again.
			player.openGui(AstralCalendar.instance, GuiIds.ASTRAL_CALENDAR, world, pos.getX(), pos.getY(), pos.getZ());
		}
		// Returns true on both sides, so the click counts as handled and the held item is not used
		// as well.
		return true;
	}
}
