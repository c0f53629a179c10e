// Stand-in for Minecraft's BlockPos: a block position, packed into a long as 26 bits x, 12 bits y, 26 bits z.
package net.minecraft.util.math;

public class BlockPos
{
	private final int x;
	private final int y;
	private final int z;

	public BlockPos(int x, int y, int z)
	{
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getZ()
	{
		return z;
	}

	public long toLong()
	{
		return ((long) x & 0x3FFFFFFL) << 38 | ((long) y & 0xFFFL) << 26 | (long) z & 0x3FFFFFFL;
	}

	public static BlockPos fromLong(long packed)
	{
		// Shifting each field to the top and back extends its sign.
		return new BlockPos((int) (packed >> 38), (int) (packed << 26 >> 52), (int) (packed << 38 >> 38));
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof BlockPos && toLong() == ((BlockPos) other).toLong();
	}

	@Override
	public int hashCode()
	{
		return Long.hashCode(toLong());
	}
}
