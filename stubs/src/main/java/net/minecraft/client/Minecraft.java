// Stand-in for Minecraft's client: the one screen, font and texture manager of a game without a window.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.IThreadListener;

public class Minecraft implements IThreadListener
{
	private static final Minecraft INSTANCE = new Minecraft();

	// The default window, 854 by 480, at gui scale 2.
	public final int displayWidth = 854;
	public final int displayHeight = 480;
	public final FontRenderer fontRenderer = new FontRenderer();
	private final TextureManager textureManager = new TextureManager();
	public EntityPlayer player;
	public GuiScreen currentScreen;

	public static Minecraft getMinecraft()
	{
		return INSTANCE;
	}

	public TextureManager getTextureManager()
	{
		return textureManager;
	}

	public void displayGuiScreen(GuiScreen screen)
	{
		// Set before initGui runs, as the game does, so replies to requests made there find the screen.
		currentScreen = screen;
		if (screen != null)
		{
			screen.setWorldAndResolution(this, displayWidth / 2, displayHeight / 2);
		}
	}

	@Override
	public void addScheduledTask(Runnable task)
	{
		task.run();
	}
}
