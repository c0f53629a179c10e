// Stand-in for Forge's EventBus: static listeners of registered classes, called for each event their parameter takes.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraftforge.event.RegistryEvent;

public class EventBus
{
	private final Set<Class<?>> registered = new HashSet<>();
	private final List<Method> listeners = new ArrayList<>();

	/**
	 * Takes only a Class and keeps its static listeners; Forge also takes an object and its
	 * instance methods.
	 */
	public void register(Object target)
	{
		// A class registered again keeps listening once.
		if (!registered.add((Class<?>) target))
		{
			return;
		}
		for (Method method : ((Class<?>) target).getMethods())
		{
			if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers()))
			{
				listeners.add(method);
			}
		}
	}

	public boolean post(Event event)
	{
		for (Method listener : new ArrayList<>(listeners))
		{
			if (listener.getParameterTypes()[0].isInstance(event) && takesRegistryType(listener.getGenericParameterTypes()[0], event))
			{
				try
				{
					listener.invoke(null, event);
				}
				catch (ReflectiveOperationException e)
				{
					throw new IllegalStateException(listener + " failed", e);
				}
			}
		}
		// Forge returns true for a cancelled event; nothing cancels here.
		return false;
	}

	// A Register<Block> listener hears the block registry only.
	private static boolean takesRegistryType(Type parameter, Event event)
	{
		return !(event instanceof RegistryEvent.Register) || !(parameter instanceof ParameterizedType)
				|| ((ParameterizedType) parameter).getActualTypeArguments()[0] == ((RegistryEvent.Register<?>) event).getGenericType();
	}
}
