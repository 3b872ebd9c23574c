/*
 * Shows the server management menu, a three-row chest titled from ServerMenu.Title, and handles
 * its clicks. The shutdown and reload items open confirmation menus in ServerShutdownMenu_Class
 * and ServerReloadMenu_Class. The two jukebox items broadcast configured announcement texts to
 * every online player. The door in slot 26 returns to AdminMenuInventory_Class. config.yml is read
 * from disk on every menu build and every click, so text edits apply at the next use.
 */
package de.ValdaNix.AdminMenu.Classes;

import java.io.File;
import java.util.ArrayList;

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

public class ServerManagment_Class implements Listener {

	public static void loadInv(Player p) {
		//Configuration
		File file = new File("plugins/AdminMenu/config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		// Slots 0 and 2 hold the announcements, 9 and 11 hold the shutdown and reload items one
		// row below, and 26, the last slot, holds the door.
		Inventory inv = Bukkit.createInventory(null, 9*3, ChatColor.translateAlternateColorCodes('&', cfg.getString("ServerMenu.Title")));
		
		//GoBack
		ItemStack goback = new ItemStack(Material.WOOD_DOOR); 
		ItemMeta gobackmeta = goback.getItemMeta();
		
		gobackmeta.setDisplayName("§4Go back --> §3AdminMenu");
		
		goback.setItemMeta(gobackmeta);
		
		inv.setItem(26, goback);
		
		//ServerStop
		ItemStack serverstop = new ItemStack(Material.BARRIER);
		ItemMeta serverstopmeta = serverstop.getItemMeta();
		
		serverstopmeta.setDisplayName("§aServer shutdown");
		
		serverstop.setItemMeta(serverstopmeta);
		
		inv.setItem(9, serverstop);
		
		//ServerReload
		ItemStack serverRe = new ItemStack(Material.SNOW_BALL);
		ItemMeta serverRemeta = serverRe.getItemMeta();
		
		serverRemeta.setDisplayName("§aServer reload");
		
		serverRe.setItemMeta(serverRemeta);
		
		inv.setItem(11, serverRe);
		
		//StopAnnouncement
		ItemStack stopann = new ItemStack(Material.JUKEBOX);
		ItemMeta stopannmeta = stopann.getItemMeta();
		
		stopannmeta.setDisplayName("§aShutdown announcement");
		
		ArrayList<String> stopannlore = new ArrayList<String>();
		
		// The lore only advises an order of clicks; announcing does nothing to the server by
		// itself.
		stopannlore.add("§8You have to click §aServer shutdown §8after this");
		
		stopannmeta.setLore(stopannlore);
		
		stopann.setItemMeta(stopannmeta);
		
		inv.setItem(0, stopann);
		
		//ReloadAnnouncement
		ItemStack reloadann = new ItemStack(Material.JUKEBOX);
		ItemMeta reloadannmeta = reloadann.getItemMeta();
		
		reloadannmeta.setDisplayName("§aReload announcement");
		
		ArrayList<String> reloadannlore = new ArrayList<String>();
		
		reloadannlore.add("§8You have to click §aServer reload §8 after this");
		
		reloadannmeta.setLore(reloadannlore);
		
		reloadann.setItemMeta(reloadannmeta);
		
		inv.setItem(2, reloadann);
		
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
		
		// An exception thrown before the cancel below, such as from a missing ServerMenu.Title
		// key, leaves the click uncancelled and ends the handler silently.
		try {
		// A null title accepts a click in any holderless top inventory. So the back check below
		// also answers the door item in PlayerMenu_Class, whose handler has no back branch of its
		// own.
		if(!clickedIn(e, null)) {
			return;
		}
		
		// This matches on display name alone, so any holderless menu holding this door returns to
		// the admin menu.
		if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§4Go back --> §3AdminMenu")) {
			e.setCancelled(true);
			AdminMenuInventory_Class.loadInv(p);
		}
		
		// Everything from here on applies only to the server management menu itself.
		if(!clickedIn(e, ChatColor.translateAlternateColorCodes('&', cfg.getString("ServerMenu.Title")))) {
			return;
		}
		
		e.setCancelled(true);
		
		if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aServer shutdown")) {
			e.setCancelled(true);
			
			ServerShutdownMenu_Class.loadInv(p);
		}
		
		if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aServer reload")) {
			e.setCancelled(true);
			
			ServerReloadMenu_Class.loadInv(p);
		}
		
		// Neither announcement closes the menu, so the admin can go on to the shutdown or reload
		// item.
		if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aShutdown announcement")) {
			e.setCancelled(true);
			
			// The text is looked up and colour-translated again for every recipient. A missing
			// ServerStopAnnouncement key throws on the first player and ends the loop.
			for(Player players : Bukkit.getOnlinePlayers()) {
				players.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("ServerStopAnnouncement")));
			}
		}
		
		if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aReload announcement")) {
			e.setCancelled(true);
			
			for(Player players : Bukkit.getOnlinePlayers()) {
				players.sendMessage(ChatColor.translateAlternateColorCodes('&', cfg.getString("ServerReloadAnnouncement")));
			}
			
		}
		}catch(Exception ex) {}
	}
	
}
