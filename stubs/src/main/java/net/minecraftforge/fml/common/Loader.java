// Stand-in for Forge's mod loader: loads one mod class in FML's order; the Astral Sorcery stand-in counts as loaded.
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class Loader
{
	private static final Set<String> MOD_IDS = new LinkedHashSet<>(Collections.singleton("astralsorcery"));

	public static Set<String> getModIds()
	{
		return MOD_IDS;
	}

	public static <T> T loadMod(Class<T> modClass, Class<?>... subscribers) throws ReflectiveOperationException
	{
		T mod = modClass.getConstructor().newInstance();
		MOD_IDS.add(modClass.getAnnotation(Mod.class).modid());
		for (Field field : modClass.getFields())
		{
			if (field.isAnnotationPresent(Mod.Instance.class))
			{
				field.set(mod, mod);
			}
		}
		for (Class<?> subscriber : subscribers)
		{
			MinecraftForge.EVENT_BUS.register(subscriber);
		}
		// Only pre-init handlers run here; FML would also call the init and post-init stages.
		for (Method method : modClass.getMethods())
		{
			if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterTypes()[0] == FMLPreInitializationEvent.class)
			{
				method.invoke(mod, new FMLPreInitializationEvent());
			}
		}
		MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Block.class, ForgeRegistries.BLOCKS));
		MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(Item.class, ForgeRegistries.ITEMS));
		MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(IRecipe.class, ForgeRegistries.RECIPES));
		// Posted on every load, whereas Forge fires ModelRegistryEvent on the client only.
		MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
		return mod;
	}
}
