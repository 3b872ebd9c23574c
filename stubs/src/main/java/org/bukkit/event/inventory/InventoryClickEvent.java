// Stand-in for the Bukkit API: a click on a slot, holding the view as it was at the click.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

	private final Player whoClicked;
	private final int rawSlot;
	private final InventoryView view;
	private final ItemStack currentItem;
	private boolean cancelled;

	public InventoryClickEvent(Player whoClicked, int rawSlot, Inventory top) {
		this.whoClicked = whoClicked;
		this.rawSlot = rawSlot;
		this.view = new InventoryView(top);
		// A slot past the top inventory gives null, where Bukkit returns the item from the
		// player's own inventory.
		this.currentItem = rawSlot >= 0 && rawSlot < top.getSize() ? top.getItem(rawSlot) : null;
	}

	public Player getWhoClicked() {
		return whoClicked;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public InventoryView getView() {
		return view;
	}

	public ItemStack getCurrentItem() {
		return currentItem;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
