// Stand-in for Minecraft's I18n: reads each loaded mod's en_us.lang from the class path.
package net.minecraft.client.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import net.minecraftforge.fml.common.Loader;

public class I18n
{
	private static final Map<String, Properties> LANGUAGES = new HashMap<>();
	private static final Set<String> MISSING = new HashSet<>();

	public static String format(String key, Object... parameters)
	{
		for (String modId : Loader.getModIds())
		{
			String translation = LANGUAGES.computeIfAbsent(modId, I18n::load).getProperty(key);
			if (translation != null)
			{
				// A bad format throws IllegalFormatException here, whereas Minecraft catches it
				// and returns "Format error: " followed by the translation.
				return String.format(translation, parameters);
			}
		}
		if (MISSING.add(key))
		{
			System.err.println("Missing translation: " + key);
		}
		return key;
	}

	private static Properties load(String modId)
	{
		Properties language = new Properties();
		InputStream in = I18n.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.lang");
		if (in != null)
		{
			try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8))
			{
				language.load(reader);
			}
			catch (IOException e)
			{
				throw new UncheckedIOException(e);
			}
		}
		return language;
	}
}
