/*
 * Opens a one-row confirmation menu titled from ServerShutdownMenu.Title and stops the server when
 * the confirm item in slot 0 is clicked. The click handler checks the title separately for
 * cancelling and for shutting down. The cancel check runs for any holderless menu, so the cancel
 * item of ServerReloadMenu_Class also leads back to ServerManagment_Class.
 */
package de.ValdaNix.AdminMenu.Classes;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ServerShutdownMenu_Class implements Listener {

	public static void loadInv(Player p) {
		//Configuration
		File file = new File("plugins/AdminMenu/config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		Inventory inv = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', cfg.getString("ServerShutdownMenu.Title")));
		
		//Yes Item
		ItemStack yes = new ItemStack(Material.WOOL, 1, (short) 5);
		ItemMeta yesmeta = yes.getItemMeta();
		
		yesmeta.setDisplayName("§aDo the shutdown");
		
		yes.setItemMeta(yesmeta);
		
		inv.setItem(0, yes);
		
		//No Item
		ItemStack no = new ItemStack(Material.WOOL, 1, (short) 14);
		ItemMeta nometa = no.getItemMeta();
		
		nometa.setDisplayName("§4Cancel");
		
		no.setItemMeta(nometa);
		
		inv.setItem(8, no);
		
		p.openInventory(inv);
		
	}
	
	private static boolean clickedIn(InventoryClickEvent e, String title) {
		Inventory top = e.getView().getTopInventory();
		if(top.getHolder() != null || e.getRawSlot() < 0 || e.getRawSlot() >= top.getSize()) {
			return false;
		}
		return title == null || title.equals(top.getTitle());
	}
	
	@EventHandler
	public void onclick(InventoryClickEvent e) {
		//Configuration
		File file = new File("plugins/AdminMenu/config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		Player p = (Player) e.getWhoClicked();
		
		// A missing title key or an empty clicked slot throws here, and the empty catch drops the
		// exception.
		try {
		// Clicks outside any holderless top inventory end here, before the item name is read.
		if(!clickedIn(e, null)) {
			return;
		}
		
		if(clickedIn(e, ChatColor.translateAlternateColorCodes('&', cfg.getString("ServerShutdownMenu.Title")))) {
			e.setCancelled(true);
		}
		
		// The title is rechecked so the confirm name acts only inside this menu.
		if(clickedIn(e, ChatColor.translateAlternateColorCodes('&', cfg.getString("ServerShutdownMenu.Title")))
				&& e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aDo the shutdown")) {
			
			Bukkit.shutdown();
			
		}
		
		// This check is not tied to this menu's title, so a click coming from another menu is not
		// cancelled here; in the reload menu, that menu's own handler cancels it.
		if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§4Cancel")) {
			ServerManagment_Class.loadInv(p);
		}
		}catch(Exception ex) {}
	}
}
