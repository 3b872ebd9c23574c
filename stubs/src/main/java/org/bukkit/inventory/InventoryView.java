// Stand-in for the Bukkit API: the inventory a player looks at.
package org.bukkit.inventory;

public class InventoryView {

	private final Inventory top;

	public InventoryView(Inventory top) {
		this.top = top;
	}

	public Inventory getTopInventory() {
		return top;
	}
}
