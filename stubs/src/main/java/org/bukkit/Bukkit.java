// Stand-in for the Bukkit API: the static entry points, handed on to the stand-in server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

import standin.Server;

public final class Bukkit {

	public static Inventory createInventory(InventoryHolder holder, int size, String title) {
		return new Inventory(holder, size, title);
	}

	/**
	 * Hands out a fresh copy on each call, where Bukkit returns a reused live view.
	 */
	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<Player>(Server.current.players);
	}

	public static Player getPlayerExact(String name) {
		for(Player player : Server.current.players) {
			if(player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public static PluginManager getPluginManager() {
		return Server.current.pluginManager;
	}

	public static void reload() {
		Server.current.reload();
	}

	public static void shutdown() {
		Server.current.shutdown();
	}
}
