// Stand-in for Minecraft's Material: only the constant a block is built with.
package net.minecraft.block.material;

public class Material
{
	public static final Material WOOD = new Material();
}
