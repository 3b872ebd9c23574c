// Stand-in for the Bukkit API: an online player; each change the plug-in makes is printed for the console.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;

import standin.Server;

public class Player implements CommandSender {

	private final String name;
	private final boolean op;
	private final Collection<String> permissions;
	private final List<String> messages = new ArrayList<String>();
	private GameMode gameMode = GameMode.SURVIVAL;
	private boolean allowFlight;
	private double health = 20;
	private int foodLevel = 20;
	private Location location;
	private Inventory openInventory;

	public Player(String name, boolean op, Collection<String> permissions, Location location) {
		this.name = name;
		this.op = op;
		this.permissions = permissions;
		this.location = location;
	}

	private void print(String text) {
		System.out.println("[" + name + "] " + Server.plain(text));
	}

	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		messages.add(message);
		print(message);
	}

	public List<String> getMessages() {
		return messages;
	}

	public void openInventory(Inventory inventory) {
		openInventory = inventory;
		print("opens \"" + inventory.getTitle() + "\", " + inventory.getSize() + " slots");
		for(int i = 0; i < inventory.getSize(); i++) {
			if(inventory.getItem(i) != null) {
				print("  " + i + ": " + inventory.getItem(i));
			}
		}
	}

	public void closeInventory() {
		if(openInventory != null) {
			print("closes \"" + openInventory.getTitle() + "\"");
		}
		openInventory = null;
	}

	/**
	 * Gives the menu itself, or null when closed, where Bukkit returns a view that is never null.
	 */
	public Inventory getOpenInventory() {
		return openInventory;
	}

	/**
	 * Only the given list counts and op is ignored, whereas in Bukkit an op holds every permission
	 * defaulting to op, undeclared ones included.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public boolean isOp() {
		return op;
	}

	public GameMode getGameMode() {
		return gameMode;
	}

	public void setGameMode(GameMode mode) {
		gameMode = mode;
		print("game mode " + mode);
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
		print("teleported to " + location);
	}

	public void kickPlayer(String message) {
		Server.current.players.remove(this);
		print("kicked: " + message);
	}

	public boolean getAllowFlight() {
		return allowFlight;
	}

	public void setAllowFlight(boolean flight) {
		allowFlight = flight;
		print("allow flight " + flight);
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
		print("health " + health);
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int value) {
		foodLevel = value;
		print("food level " + value);
	}
}
