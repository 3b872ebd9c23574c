/*
 * Lists the heads of other online players in a six-row menu and opens, for a chosen head, a
 * three-row menu to warn or spectate that player. onClick recognises both menus by their config
 * titles, the per-player one by putting each online player's name into PlayerSpecificMenu.Title,
 * and then acts by the clicked item's display name. A warn click adds one to the target's count in
 * plugins/AdminMenu/data.yml, kicks the target and reopens their menu. A spectate click toggles
 * the clicker's entry in Main.spectating along with their game mode. PlayerInv builds the
 * per-player menu and shows the stored warning count there.
 */
package de.ValdaNix.AdminMenu.Classes;

import de.ValdaNix.AdminMenu.Main;

import java.io.File;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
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

public class OnlinePlayerMenu_Class implements Listener
{
	public static void loadInv(Player p)
	{
		File file = new File("plugins/AdminMenu/config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		// The 54 slots are numbered 0 to 53, and addItem fills them from slot 0; with 44 players
		// online the 43 other heads take slots 0 to 42, so slot 53 stays free for the door placed
		// after the loop.
		Inventory inv = Bukkit.createInventory(null, 54, ChatColor.translateAlternateColorCodes('&', cfg.getString("OnlinePlayerMenu.Title")));
		
		for(Player players : Bukkit.getOnlinePlayers())
		{
			if(players.getName() != p.getName())
			{
				// Checks the total online count, including the viewer; above 44 the message is sent
				// once and no menu opens.
				if(Bukkit.getOnlinePlayers().size() <= 44)
				{
					// onClick later finds the target player by this head's display name.
					ItemStack item = new ItemStack(Material.SKULL_ITEM, 1, (short) SkullType.PLAYER.ordinal());
					SkullMeta meta = (SkullMeta) item.getItemMeta();
					
					meta.setOwner(players.getName());
					meta.setDisplayName("§4" + players.getName());
					
					item.setItemMeta(meta);
					
					inv.addItem(item);
				}
				else if(Bukkit.getOnlinePlayers().size() >= 44)
				{
					p.closeInventory();
					
					p.sendMessage(Main.prefix + "§cOn your server are more than 45 players Online!");
					
					return;
				}
			}
		}
		
		ItemStack goback = new ItemStack(Material.WOOD_DOOR);
		
		ItemMeta gobackmeta = goback.getItemMeta();
		
		gobackmeta.setDisplayName("§4Go back --> §3AdminMenu");
		
		goback.setItemMeta(gobackmeta);
		
		inv.setItem(53, goback);
		
		p.openInventory(inv);
	}
	
	private static boolean isMenuClick(InventoryClickEvent e, String title)
	{
		return e.getRawSlot() < e.getInventory().getSize()
				&& e.getInventory().getTitle().equals(ChatColor.translateAlternateColorCodes('&', title));
	}
	
	/**
	 * Builds the title the way PlayerInv does, by replacing %ONLINEPLAYER% with the target's name.
	 * With the default title and a target named Abc, the title becomes &3AdminMenu &8- &4Abc, and
	 * that text is colour-translated and then compared with the open inventory's title.
	 */
	private static boolean isPlayerMenuClick(InventoryClickEvent e, FileConfiguration cfg, Player target)
	{
		return isMenuClick(e, cfg.getString("PlayerSpecificMenu.Title").replace("%ONLINEPLAYER%", target.getName()));
	}
	
	/**
	 * Tries each online player's title in turn and stops at the first match. It returns false when
	 * no title matches, for example after the target has left the server.
	 */
	private static boolean isAnyPlayerMenuClick(InventoryClickEvent e, FileConfiguration cfg)
	{
		for(Player players : Bukkit.getOnlinePlayers())
		{
			if(isPlayerMenuClick(e, cfg, players))
			{
				return true;
			}
		}
		return false;
	}
	
	@EventHandler
	public void onClick(InventoryClickEvent e)
	{
		Player p = (Player) e.getWhoClicked();
		
		try
		{
			File file = new File("plugins/AdminMenu/config.yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			
			// Any click in these menus is cancelled, empty slots included, so no item is put in or
			// taken out.
			if(isMenuClick(e, cfg.getString("OnlinePlayerMenu.Title")) || isAnyPlayerMenuClick(e, cfg))
			{
				e.setCancelled(true);
			}
			
			// Each other online player is checked in turn, so a head click opens the menu of the
			// player whose name matches that head.
			for(Player players : Bukkit.getOnlinePlayers())
			{
				if(players.getName() != p.getName())
				{
					// A head click opens the menu of the player whose head it is.
					if(isMenuClick(e, cfg.getString("OnlinePlayerMenu.Title")) && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§4" + players.getName()))
					{
						e.setCancelled(true);
						
						PlayerInv(p, players);
					}
				}
			}
			
			// The Warnings item only shows a count, so clicking it does nothing beyond the cancel.
			if(e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aWarnings"))
			{
				e.setCancelled(true);
			}
			
			// Each online player is tried as the open menu's target, and both the title and the
			// item name must carry that player's name.
			for(Player players : Bukkit.getOnlinePlayers())
			{
				if(isPlayerMenuClick(e, cfg, players) && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aWarn §4" + players.getName()))
				{
					e.setCancelled(true);
					
					File data = new File("plugins/AdminMenu/data.yml");
					FileConfiguration dataCfg = YamlConfiguration.loadConfiguration(data);
					
					// When data.yml does not exist, the folder and an empty file are created
					// first, and the configuration loaded above is empty, so the count starts from
					// 0.
					if(!(data.exists()))
					{
						data.getParentFile().mkdir();
						data.createNewFile();
						dataCfg.save(data);
					}
					
					// getInt gives 0 for a missing key, so a player's first warning stores 1 under
					// <name>.warning.
					int warning = dataCfg.getInt(players.getName() + ".warning");
					
					warning = warning + 1;
					
					dataCfg.set(players.getName() + ".warning", warning);
					dataCfg.save(data);
					
					players.kickPlayer("§cYou was warned by §e" + p.getName());
					
					p.sendMessage(Main.prefix + "§3You have warned §e" + players.getName());
					
					// PlayerInv reads data.yml again, so the reopened menu's Warnings lore shows
					// the count that was just saved.
					PlayerInv(p, players);
					
				}
				
				if(isPlayerMenuClick(e, cfg, players) && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§aSpectate §4" +players.getName()))
				{
					e.setCancelled(true);
					
					// The action needs the AdminMenu.Spectate permission or operator status.
					// Otherwise the clicker gets the NoPerm text from the config, after the
					// prefix.
					if(p.hasPermission("AdminMenu.Spectate") == true || p.isOp())
					{
						if(players != null)
						{
							
								// On the first click the clicker is added to Main.spectating,
								// switched to spectator mode and teleported to the target's
								// current location.
								if(Main.spectating.contains(p.getName()) == false)
								{
									Main.spectating.add(p.getName());
									
									p.closeInventory();
									
									p.setGameMode(GameMode.SPECTATOR);
									
									Location loc = players.getLocation();
									
									p.teleport(loc);
									
									p.sendMessage(Main.prefix + "§3You are now spectating §e" + players.getName());
									
									p.sendMessage(Main.prefix + "§3you can use /spec <player> to turn in the normal mode!");
									
								}
								else if(Main.spectating.contains(p.getName()))
								{
									// A second click while the clicker is listed removes them and
									// sets survival mode, whatever mode they had before, and it
									// does not teleport them back.
									Main.spectating.remove(p.getName());
									
									p.setGameMode(GameMode.SURVIVAL);
									
									p.sendMessage(Main.prefix + "§3you are not longer spactating §e" + players.getName());
									
								}
								else
								{
									e.setCancelled(true);
								}
							
						}
						
					}
					else
					{
						p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix + cfg.getString("NoPerm")));
					}
					
				}
			}
			
			// The back door of any per-player menu rebuilds the online list, so players who joined
			// or left since it was last opened are shown correctly.
			if(isAnyPlayerMenuClick(e, cfg) && e.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase("§4Go back --> §3Player managment"))
			{
				e.setCancelled(true);
				
				OnlinePlayerMenu_Class.loadInv(p);				
			}
		}
		catch(Exception e1)
		{
			
		}
	}
	
	/**
	 * Builds and opens the 27-slot menu of one target player.
	 */
	public void PlayerInv(Player p, Player target)
	{
		File file = new File("plugins/AdminMenu/config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		String title = cfg.getString("PlayerSpecificMenu.Title");
		
		title = title.replace("%ONLINEPLAYER%", target.getName());
		
		File data = new File("plugins/AdminMenu/data.yml");
		FileConfiguration dataCfg = YamlConfiguration.loadConfiguration(data);
		
		// The slots used are 0 for the warnings, 8 for spectate, 18 for warn and 26 for the back
		// door. The title carries the target's name, which is how onClick links a click back to
		// its target.
		Inventory inv = Bukkit.createInventory(null, 27, ChatColor.translateAlternateColorCodes('&', title));
		
		ItemStack totalwarning = new ItemStack(Material.BLAZE_POWDER);
		
		ItemMeta totalwarningmeta = totalwarning.getItemMeta();
		
		totalwarningmeta.setDisplayName("§aWarnings");
		
		//Warning Lore
		
		ArrayList<String> warninglore = new ArrayList<String>();
		
		//lore
		
		warninglore.add("§cTotal warnings: §a" + dataCfg.getInt(target.getName() + ".warning"));
		
		// The lore shows the stored count, or 0 for a player who has never been warned.
		totalwarningmeta.setLore(warninglore);
		
		totalwarning.setItemMeta(totalwarningmeta);
		
		inv.setItem(0, totalwarning);
		
		ItemStack warning = new ItemStack(Material.BARRIER);
		
		ItemMeta warningmeta = warning.getItemMeta();
		
		warningmeta.setDisplayName("§aWarn §4" + target.getName());
		
		warning.setItemMeta(warningmeta);
		
		inv.setItem(18, warning);
		
		ItemStack goback = new ItemStack(Material.WOOD_DOOR);
		
		ItemMeta gobackmeta = goback.getItemMeta();
		
		gobackmeta.setDisplayName("§4Go back --> §3Player managment");
		
		goback.setItemMeta(gobackmeta);
		
		inv.setItem(26, goback);
		
		ItemStack spectate = new ItemStack(Material.COMPASS);
		
		ItemMeta specmeta = spectate.getItemMeta();
		
		specmeta.setDisplayName("§aSpectate §4" + target.getName());
		
		spectate.setItemMeta(specmeta);
		
		inv.setItem(8, spectate);
		
		p.openInventory(inv);
	}

}
