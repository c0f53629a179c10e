// Stand-in for Minecraft's GuiContainer: centres the screen and draws its background, then its foreground layer.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

public abstract class GuiContainer extends GuiScreen
{
	protected int xSize = 176;
	protected int ySize = 166;
	protected int guiLeft;
	protected int guiTop;

	public GuiContainer(Container inventorySlots)
	{
	}

	@Override
	public void initGui()
	{
		super.initGui();
		guiLeft = (width - xSize) / 2;
		guiTop = (height - ySize) / 2;
	}

	@Override
	public void drawScreen(int mouseX, int mouseY, float partialTicks)
	{
		drawDefaultBackground();
		drawGuiContainerBackgroundLayer(partialTicks, mouseX, mouseY);
		super.drawScreen(mouseX, mouseY, partialTicks);
		// The game translates to guiLeft, guiTop here, so the foreground works in coordinates of its own.
		drawGuiContainerForegroundLayer(mouseX - guiLeft, mouseY - guiTop);
	}

	protected abstract void drawGuiContainerBackgroundLayer(float partialTicks, int mouseX, int mouseY);

	protected void drawGuiContainerForegroundLayer(int mouseX, int mouseY)
	{
	}
}
