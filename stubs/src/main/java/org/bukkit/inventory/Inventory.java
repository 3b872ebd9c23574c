// Stand-in for the Bukkit API: a chest inventory with its slots.
package org.bukkit.inventory;

public class Inventory {

	private final InventoryHolder holder;
	private final String title;
	private final ItemStack[] items;

	public Inventory(InventoryHolder holder, int size, String title) {
		this.holder = holder;
		this.title = title;
		this.items = new ItemStack[size];
	}

	public int getSize() {
		return items.length;
	}

	public String getTitle() {
		return title;
	}

	public InventoryHolder getHolder() {
		return holder;
	}

	public ItemStack getItem(int index) {
		return items[index];
	}

	public void setItem(int index, ItemStack item) {
		items[index] = item;
	}

	/**
	 * Fills empty slots only and drops leftovers, while Bukkit also merges stacks and returns the
	 * leftovers.
	 */
	public void addItem(ItemStack... add) {
		for(ItemStack item : add) {
			for(int i = 0; i < items.length; i++) {
				if(items[i] == null) {
					items[i] = item;
					break;
				}
			}
		}
	}
}
