// Stand-in for the Bukkit API: what owns an inventory (menus made by plug-ins have none).
package org.bukkit.inventory;

public interface InventoryHolder {
}
