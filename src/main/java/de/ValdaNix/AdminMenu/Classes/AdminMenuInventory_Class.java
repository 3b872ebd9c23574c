/*
 * Builds the three-row main admin menu and sends clicks in it on to other menus. loadInv reads the
 * title from plugins/AdminMenu/config.yml, places an exit door, a comparator, the viewer's own
 * head and a second head, and opens the menu for the player. onClick reads the same title to
 * recognise the menu, cancels the click, and picks an action by comparing the clicked item's
 * display name with the names loadInv set, so the two must stay in step.
 */
package de.ValdaNix.AdminMenu.Classes;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.SkullType;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class AdminMenuInventory_Class implements Listener
{
	public static void loadInv(Player p)
	{
		File file = new File("plugins/AdminMenu/config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		// Slots here run 0 to 26; the buttons sit at 11, 13 and 15 in the middle row, and the door
		// sits at 26, the last slot.
		Inventory inv = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&',
				cfg.getString("AdminMenu.Title")));
		
		ItemStack exit = new ItemStack(Material.WOOD_DOOR);
		ItemMeta exitmeta = exit.getItemMeta();
		
		exitmeta.setDisplayName("§4Exit");
		
		exit.setItemMeta(exitmeta);
		
		inv.setItem(26, exit);
		
		ItemStack settings = new ItemStack(Material.REDSTONE_COMPARATOR);
		ItemMeta settingsmeta = settings.getItemMeta();
		
		settingsmeta.setDisplayName("§aServer managment");
		
		settings.setItemMeta(settingsmeta);
		
		inv.setItem(11, settings);
		
		ItemStack player = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
		SkullMeta playermeta = (SkullMeta) player.getItemMeta();
		
		// setOwner makes the head show this player's skin, and the display name carries the same
		// name, which onClick matches against the clicker's own name.
		playermeta.setOwner(p.getName());
		playermeta.setDisplayName("§4" + p.getName());
		
		player.setItemMeta(playermeta);
		
		inv.setItem(15, player);
		
		// No owner is set, so this head shows the default skin, and only its display name tells it
		// apart in onClick.
		ItemStack onplayer = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
		
		ItemMeta onplayermeta = onplayer.getItemMeta();
		
		onplayermeta.setDisplayName("§ePlayer managment");
		
		onplayer.setItemMeta(onplayermeta);
		
		inv.setItem(13, onplayer);
		
		
		p.openInventory(inv);
	}
	
	/**
	 * Raw slots below the top inventory's size belong to the menu itself, so for this 27-slot menu
	 * a raw slot of 30 lies in the player's own inventory and returns false, which leaves that
	 * click uncancelled.
	 */
	private static boolean isMenuClick(InventoryClickEvent e, String title)
	{
		return e.getRawSlot() < e.getInventory().getSize()
				&& e.getInventory().getTitle().equals(ChatColor.translateAlternateColorCodes('&', title));
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e)
	{
		Player p = (Player) e.getWhoClicked();
		
		try
		{
			File file = new File("plugins/AdminMenu/config.yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			
			if(!isMenuClick(e, cfg.getString("AdminMenu.Title")))
			{
				return;
			}
			
			e.setCancelled(true);
			
			// Clicks on empty slots or items without a display name throw here; the catch below
			// swallows that, and the click is already cancelled.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§4Exit"))
			{
				e.setCancelled(true);
				
				p.closeInventory();
			}
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aServer managment"))
			{
				e.setCancelled(true);
				
				ServerManagment_Class.loadInv(p);
			}
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§4" + p.getName()))
			{
				e.setCancelled(true);
				
				PlayerMenu_Class.loadInv(p);
			}
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§ePlayer managment"))
			{
				e.setCancelled(true);
				
				OnlinePlayerMenu_Class.loadInv(p);
			}
			
		}
		catch(Exception e2)
		{
			
		}
	}
}
