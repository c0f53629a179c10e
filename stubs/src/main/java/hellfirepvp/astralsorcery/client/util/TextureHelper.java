// Stand-in for Astral Sorcery's TextureHelper: there is no texture state here to refresh.
package hellfirepvp.astralsorcery.client.util;

public class TextureHelper
{
	public static void refreshTextureBindState()
	{
	}
}
