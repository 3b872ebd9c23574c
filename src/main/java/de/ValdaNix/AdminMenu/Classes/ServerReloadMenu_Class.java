/*
 * Opens a one-row confirmation menu titled from ServerReloadMenu.Title, with a confirm item in
 * slot 0 and a cancel item in slot 8. On confirm it reloads the server and sends the configured
 * reload texts. Only the confirm item is handled here. The cancel item's name is answered by the
 * handler in ServerShutdownMenu_Class, which reacts to it in any holderless menu and returns to
 * the server management menu.
 */
package de.ValdaNix.AdminMenu.Classes;

import de.ValdaNix.AdminMenu.Main;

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

public class ServerReloadMenu_Class implements Listener {

	public static void loadInv(Player p) {
		//Configuration
		File file = new File("plugins/AdminMenu/config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
				
		Inventory inv = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', cfg.getString("ServerReloadMenu.Title")));
		
		//Yes Item
		ItemStack yes = new ItemStack(Material.WOOL, 1, (short) 5);
		ItemMeta yesmeta = yes.getItemMeta();
		
		yesmeta.setDisplayName("§aDo the reload");
		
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
	public void onClick(InventoryClickEvent e) {
		//Configuration
		File file = new File("plugins/AdminMenu/config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		Player p = (Player) e.getWhoClicked();
		
		// If the title key is missing, translating null throws before the cancel, and the click is
		// ignored uncancelled.
		try {
		// Only clicks in this menu's own slots pass. Every one of them is cancelled, including a
		// click on the cancel item.
		if(!clickedIn(e, ChatColor.translateAlternateColorCodes('&', cfg.getString("ServerReloadMenu.Title")))) {
			return;
		}
		
		e.setCancelled(true);
		
		if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aDo the reload")) {
			e.setCancelled(true);
			
			p.closeInventory();
			
			Bukkit.reload();
			
			// These messages are sent after Bukkit.reload() returns, with the texts of config.yml as
			// it was read at the click.
			p.sendMessage(Main.prefix + ChatColor.translateAlternateColorCodes('&', cfg.getString("ServerReloadText.ForMe")));
			for(Player players : Bukkit.getOnlinePlayers()) {
				// The clicking player is online too, so they receive both the ForMe and ForAll
				// texts.
				players.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("ServerReloadText.ForAll")));
			}
			
		}
		}catch(Exception ex) {}
	}
	
}
