// Stand-in for the Bukkit API: the meta of a head, with its owner.
package org.bukkit.inventory.meta;

public class SkullMeta extends ItemMeta {

	private String owner;

	public void setOwner(String owner) {
		this.owner = owner;
	}
}
