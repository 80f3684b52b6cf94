// Stand-in for the Bukkit API (stubs/): hands each event to every @EventHandler method that takes
// its type or a supertype, in the order the listeners were registered.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final Server server;
	private final List<Object[]> handlers = new ArrayList<>();

	public PluginManager(Server server) {
		this.server = server;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
					&& Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
				handlers.add(new Object[] {listener, method});
			}
		}
	}

	/** A handler that throws is printed in one line, and the others still run. */
	public void callEvent(Event event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException e) {
					server.fail(event.getEventName() + " in " + handler[0].getClass().getSimpleName() + "." + method.getName(), e.getCause());
				} catch (IllegalAccessException e) {
					server.fail(event.getEventName(), e);
				}
			}
		}
	}
}
