// Stand-in for Minecraft's TextureManager: binds nothing, but reports a texture missing from the class path.
package net.minecraft.client.renderer.texture;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.util.ResourceLocation;

public class TextureManager
{
	public final Set<ResourceLocation> missingTextures = new HashSet<>();

	public void bindTexture(ResourceLocation resource)
	{
		String path = "/assets/" + resource.getResourceDomain() + "/" + resource.getResourcePath();
		if (TextureManager.class.getResource(path) == null && missingTextures.add(resource))
		{
			System.err.println("Missing texture: " + resource);
		}
	}
}
