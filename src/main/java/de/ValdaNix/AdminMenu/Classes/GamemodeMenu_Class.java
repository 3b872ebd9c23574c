/*
 * Shows a one-row menu of four game mode buttons and a back door, and applies the chosen mode to
 * the clicking player. loadInv takes its title from GameModeMenu.Title in
 * plugins/AdminMenu/config.yml, puts name tags in slots 0 to 3 and the door in slot 8. onClick
 * reloads that title to recognise the menu, cancels the click, and compares the clicked item's
 * display name with the labels loadInv wrote. A mode button sets the mode, sends a prefixed
 * message and reopens the player menu, while the door reopens it without any change.
 */
package de.ValdaNix.AdminMenu.Classes;

import de.ValdaNix.AdminMenu.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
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

public class GamemodeMenu_Class implements Listener
{
	
	public static void loadInv(Player p)
	{
		File file = new File("plugins/AdminMenu/config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		// Nine slots make one row, indexed 0 to 8, and slot 8 puts the door at its right end.
		Inventory inv = Bukkit.createInventory(null, 9, ChatColor.translateAlternateColorCodes('&', cfg.getString("GameModeMenu.Title")));
		
		ItemStack goback = new ItemStack(Material.WOOD_DOOR);
		
		ItemMeta gobackmeta = goback.getItemMeta();
		
		gobackmeta.setDisplayName("§4Go back --> §3PlayerMenu");
		
		goback.setItemMeta(gobackmeta);
		
		inv.setItem(8, goback);
		
		//Gamemodes
		
		ItemStack creative = new ItemStack(Material.NAME_TAG);
		
		ItemMeta creativemeta = creative.getItemMeta();
		
		creativemeta.setDisplayName("§aCreative");
		
		creative.setItemMeta(creativemeta);
		
		inv.setItem(0, creative);
		
		ItemStack survival = new ItemStack(Material.NAME_TAG);
		
		ItemMeta survivalmeta = survival.getItemMeta();
		
		survivalmeta.setDisplayName("§aSurvival");
		
		survival.setItemMeta(survivalmeta);
		
		inv.setItem(1, survival);
		
		ItemStack adventure = new ItemStack(Material.NAME_TAG);
		
		ItemMeta adventuremeta = adventure.getItemMeta();
		
		adventuremeta.setDisplayName("§aAdventure");
		
		adventure.setItemMeta(adventuremeta);
		
		inv.setItem(2, adventure);
		
		ItemStack spectator = new ItemStack(Material.NAME_TAG);
		
		ItemMeta spectatormeta = spectator.getItemMeta();
		
		spectatormeta.setDisplayName("§aSpectator");
		
		spectator.setItemMeta(spectatormeta);
		
		inv.setItem(3, spectator);
		
		p.openInventory(inv);
	}
	
	/**
	 * Raw slots below the top inventory's size are the menu's own slots, so in this nine-slot menu
	 * a click at raw slot 9 or higher is in the player's inventory and returns false.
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
			
			if(!isMenuClick(e, cfg.getString("GameModeMenu.Title")))
			{
				return;
			}
			
			// Cancelling before any name check keeps the clicked item in place even when its name
			// matches none of the buttons.
			e.setCancelled(true);
			
			// The comparison ignores case but covers the whole name, colour codes included, so a
			// label changed in loadInv must be changed here as well.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§4Go back --> §3PlayerMenu"))
			{
				e.setCancelled(true);
				
				PlayerMenu_Class.loadInv(p);
			}
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aCreative"))
			{
				e.setCancelled(true);
				
				// The mode is applied to the clicking player, because this menu carries no target
				// player.
				p.setGameMode(GameMode.CREATIVE);
				
				// Main.prefix is a fixed string in Main, not the PluginPrefix value from the
				// config.
				p.sendMessage(Main.prefix + "§aYour gamemode is now §eCreative");
				
				// The labels differ, so only one branch applies per click.
				PlayerMenu_Class.loadInv(p);
			}
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aSurvival"))
			{
				e.setCancelled(true);
				
				p.setGameMode(GameMode.SURVIVAL);
				
				p.sendMessage(Main.prefix + "§aYour gamemode is now §eSurvival");
				
				PlayerMenu_Class.loadInv(p);
			}
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aAdventure"))
			{
				e.setCancelled(true);
				
				p.setGameMode(GameMode.ADVENTURE);
				
				p.sendMessage(Main.prefix + "§aYour gamemode is now §eAdventure");
				
				PlayerMenu_Class.loadInv(p);
			}
			
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aSpectator"))
			{
				e.setCancelled(true);
				
				p.setGameMode(GameMode.SPECTATOR);
				
				p.sendMessage(Main.prefix + "§aYour gamemode is now §eSpectator");
				
				PlayerMenu_Class.loadInv(p);
				
			}
		}
		catch(Exception e1)
		{
			
		}
	}

}
