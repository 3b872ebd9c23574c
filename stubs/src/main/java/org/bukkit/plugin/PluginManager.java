// Stand-in for the Bukkit API: keeps the listeners and calls their handlers in the order they were registered.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class PluginManager {

	private final List<Listener> listeners = new ArrayList<Listener>();

	/**
	 * The plugin argument is ignored, and handlers later run in registration order without
	 * priorities, unlike Bukkit.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public void unregisterAll() {
		listeners.clear();
	}

	public void callEvent(InventoryClickEvent event) {
		for(Listener listener : new ArrayList<Listener>(listeners)) {
			for(Method method : listener.getClass().getMethods()) {
				if(method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
						&& method.getParameterTypes()[0] == InventoryClickEvent.class) {
					try {
						method.invoke(listener, event);
					} catch(Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
