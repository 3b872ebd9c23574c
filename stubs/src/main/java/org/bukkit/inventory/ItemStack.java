// Stand-in for the Bukkit API: an item with its meta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class ItemStack {

	private final Material type;
	private final int amount;
	private final short damage;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		this.damage = damage;
	}

	/**
	 * Hands out the stored meta itself, while Bukkit returns a copy that applies only through
	 * setItemMeta.
	 */
	public ItemMeta getItemMeta() {
		if(meta == null) {
			meta = type == Material.SKULL_ITEM ? new SkullMeta() : new ItemMeta();
		}
		return meta;
	}

	public void setItemMeta(ItemMeta meta) {
		this.meta = meta;
	}

	@Override
	public String toString() {
		ItemMeta meta = getItemMeta();
		return (meta.getDisplayName() == null ? type.name() : meta.getDisplayName()) + (meta.getLore() == null ? "" : " " + meta.getLore());
	}
}
