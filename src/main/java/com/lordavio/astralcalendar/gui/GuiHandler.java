/*
 * Turns a gui request into the calendar container on the server and the calendar screen on the
 * client, both bound to the TileAstralCalendar at the requested coordinates. Both sides use one
 * lookup, so both give null, and no gui opens, for an unknown id or a spot with no calendar tile.
 */
package com.lordavio.astralcalendar.gui;

import com.lordavio.astralcalendar.client.gui.GuiAstralCalendar;
import com.lordavio.astralcalendar.container.ContainerAstralCalendar;
import com.lordavio.astralcalendar.tile.TileAstralCalendar;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.IGuiHandler;

public class GuiHandler implements IGuiHandler
{
	@Override
	public Object getServerGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
	{
		TileAstralCalendar calendar = getCalendar(id, world, x, y, z);
		return calendar == null ? null : new ContainerAstralCalendar(calendar);
	}

	@Override
	public Object getClientGuiElement(int id, EntityPlayer player, World world, int x, int y, int z)
	{
		TileAstralCalendar calendar = getCalendar(id, world, x, y, z);
		return calendar == null ? null : new GuiAstralCalendar(player.inventory, calendar);
	}

	private static TileAstralCalendar getCalendar(int id, World world, int x, int y, int z)
	{
		TileEntity tile = world.getTileEntity(new BlockPos(x, y, z));
		// Both checks are needed: an id such as GuiIds.ASTRAL_CALENDAR + 1 gives null, and so does
		// a spot holding another tile or none.
		return id == GuiIds.ASTRAL_CALENDAR && tile instanceof TileAstralCalendar ? (TileAstralCalendar) tile : null;
	}
}
