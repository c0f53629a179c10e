package com.lordavio.astralcalendar.container;

import com.lordavio.astralcalendar.tile.TileAstralCalendar;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.util.math.BlockPos;

/**
 * A slotless container that keeps the calendar GUI bound to its tile entity.
 */
public class ContainerAstralCalendar extends Container {

    private final TileAstralCalendar calendar;

    public ContainerAstralCalendar(TileAstralCalendar calendar) {
        this.calendar = calendar;
    }

    public TileAstralCalendar getCalendar() {
        return calendar;
    }

    /**
     * @return the world position of the calendar.
     */
    public BlockPos getCalendarPosition() {
        return calendar.getPos();
    }

    @Override
    public boolean canInteractWith(EntityPlayer playerIn) {
        // The player stays bound only while the tile is still valid, in the player's world, still
        // the tile at its position, and within 8 blocks (squared distance 64).
        return !calendar.isInvalid()
                && calendar.getWorld() == playerIn.world
                && calendar.getWorld().getTileEntity(calendar.getPos()) == calendar
                && playerIn.getDistanceSqToCenter(calendar.getPos()) <= 64.0D;
    }
}
