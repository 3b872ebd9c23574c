/*
 * Builds a three-row chest menu for one player and reacts to clicks in it. The menu's title comes
 * from PlayerMenu.Title in config.yml, with %PLAYERNAME% replaced by that player's name. loadInv
 * puts gamemode, fly and heal items in slots 0 to 2 and a back door in slot 26, then opens the
 * menu. onClick recognizes the menu by rebuilding its title and picks the action by the clicked
 * item's display name. Fly state is kept by player name in the static Main.flying collection.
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

public class PlayerMenu_Class implements Listener {

	public static void loadInv(Player p) {
		//Configuration
		File file = new File("plugins/AdminMenu/config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		// If the key is missing this is null and the replace below throws, so no menu opens.
		String title = cfg.getString("PlayerMenu.Title");
		title = title.replace("%PLAYERNAME%", p.getName());
		
		// 9*3 gives 27 slots, numbered 0 to 26. The null holder is what clickedIn requires before
		// it treats a view as one of these menus.
		Inventory inv = Bukkit.createInventory(null, 9*3, ChatColor.translateAlternateColorCodes('&', title));
		
		//GoBack
		ItemStack goback = new ItemStack(Material.WOOD_DOOR);
		ItemMeta gobackmeta = goback.getItemMeta();
		
		gobackmeta.setDisplayName("§4Go back --> §3AdminMenu");
		
		goback.setItemMeta(gobackmeta);
		
		inv.setItem(26, goback);
		
		//Fly
		ItemStack fly = new ItemStack(Material.FEATHER);
		ItemMeta flymeta = fly.getItemMeta();
		
		flymeta.setDisplayName("§aFly On/Off");
		
		fly.setItemMeta(flymeta);
		
		inv.setItem(1, fly);
		
		//Gamemode
		ItemStack game = new ItemStack(Material.MAGMA_CREAM);
		ItemMeta gamemeta = game.getItemMeta();
		
		gamemeta.setDisplayName("§aGamemode");
		
		game.setItemMeta(gamemeta);
		
		inv.setItem(0, game);
		
		//Heal
		ItemStack heal = new ItemStack(Material.GOLDEN_APPLE);
		ItemMeta healmeta = heal.getItemMeta();
		
		healmeta.setDisplayName("§aHeal yourself");
		
		heal.setItemMeta(healmeta);
		
		inv.setItem(2, heal);
		
		p.openInventory(inv);
		
	}
	
	/**
	 * True only when three things hold: the top inventory has no holder, the raw slot lies inside
	 * that top inventory, and the title matches. The slot rule ignores clicks in the player's own
	 * inventory and outside the window; for this 27-slot menu, raw slot 30 returns false. A null
	 * title accepts any holderless menu.
	 */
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
		
		// An exception in the checks, such as from a slot with no item or no display name, ends
		// the handler silently.
		try {
		// Rebuilt exactly as in loadInv but with the clicker's name, so only the player named in
		// the title matches. A title edited in config.yml after the menu opened no longer matches.
		String title = ChatColor.translateAlternateColorCodes('&', cfg.getString("PlayerMenu.Title").replace("%PLAYERNAME%", p.getName()));
		if(!clickedIn(e, title)) {
			return;
		}
		
		// Cancelled before the item checks, so a click that throws below still cannot take an item
		// out.
		e.setCancelled(true);
		
		// equalsIgnoreCase lets this lowercase "off" match the item's "On/Off" name.
		if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aFly On/off")) {
			e.setCancelled(true);
			
			// Only enabling flight closes the menu; disabling it leaves the menu open.
			if(!Main.flying.contains(p.getName())) {
				Main.flying.add(p.getName());

				p.setAllowFlight(true);
				p.closeInventory();
				
				p.sendMessage(Main.prefix + "§aNow you can fly!");
			}else if(Main.flying.contains(p.getName())) {
				Main.flying.remove(p.getName());
				
				p.setAllowFlight(false);
				
				p.sendMessage(Main.prefix + "§cYou can't fly anymore!");
			}
			
		}
		
		if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aGamemode")) {
			e.setCancelled(true);
			
			GamemodeMenu_Class.loadInv(p);
		}
		
		if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aHeal yourself")) {
			e.setCancelled(true);
			
			p.setHealth(20);
			p.setFoodLevel(20);
			
			p.sendMessage(Main.prefix + "§aYou have successfully heald yourself!");
		}
		}catch(Exception ex) {}
	}

}
