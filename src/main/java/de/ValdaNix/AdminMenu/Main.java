/*
 * Entry point of the plugin. On enable it writes a default config.yml if none exists, binds five
 * commands to their executors and registers seven menu listeners. Static fields hold state shared
 * across the plugin: the chat prefix used by the menus, and the name lists flying and spectating.
 * The menu listeners read their titles and texts from plugins/AdminMenu/config.yml at this same
 * fixed path, so the defaults written here supply them.
 */
package de.ValdaNix.AdminMenu;

import de.ValdaNix.AdminMenu.Classes.AdminMenuInventory_Class;
import de.ValdaNix.AdminMenu.Classes.GamemodeMenu_Class;
import de.ValdaNix.AdminMenu.Classes.OnlinePlayerMenu_Class;
import de.ValdaNix.AdminMenu.Classes.PlayerMenu_Class;
import de.ValdaNix.AdminMenu.Classes.ServerManagment_Class;
import de.ValdaNix.AdminMenu.Classes.ServerReloadMenu_Class;
import de.ValdaNix.AdminMenu.Classes.ServerShutdownMenu_Class;
import de.ValdaNix.AdminMenu.Commands.CMD_Admin;
import de.ValdaNix.AdminMenu.Commands.CMD_Remove;
import de.ValdaNix.AdminMenu.Commands.CMD_SeeWarns;
import de.ValdaNix.AdminMenu.Commands.CMD_Spectate;
import de.ValdaNix.AdminMenu.Commands.CMD_Warn;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin
{
	public static Main plugin;
	
	/**
	 * This fixed prefix goes in front of chat messages. It is separate from the PluginPrefix
	 * config value, so changing that key does not change this text.
	 */
	public static String prefix = "§8[§3AdminMenu§8] §r";
	
	public static ArrayList<String> flying = new ArrayList<String>();
	
	/**
	 * Holds the names of players who entered spectator mode through the per-player menu, and the
	 * spectate click checks it to choose between entering and leaving.
	 */
	public static ArrayList<String> spectating = new ArrayList<String>();
	
	
	@Override
	public void onDisable()
	{
		// Nothing is saved here, because warning counts are written at each warn click and the
		// spectating list exists only in memory.
		super.onDisable();
	}
	
	@Override
	public void onEnable()
	{
		// loadConfiguration on a missing file gives an empty configuration, so the defaults below
		// are written into a blank cfg.
		File file = new File("plugins/AdminMenu/config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		// Defaults are written only when the file is absent; an existing file is left as it is,
		// and keys missing from it are not added.
		if(!(file.exists()))
		{
			try 
			{
				file.getParentFile().mkdir();
				file.createNewFile();
				cfg.set("PluginPrefix", "&8[&3AdminMenu&8] &r");
				cfg.set("NoPerm", "&cYou have not enough permission to execute this command!");
				cfg.set("ServerStopAnnouncement", "&aThe server will be stoped in 2 minutes!");
				cfg.set("ServerReloadAnnouncement", "&aThe server will be reloaded in 2 minutes!");
				cfg.set("ServerReloadText.ForMe", "&aServer reload successful!");
				cfg.set("ServerReloadText.ForAll", "§aThe server was successfuly reloaded!");
				cfg.set("AdminMenu.Open", "&3The menu is opening..");
				cfg.set("AdminMenu.Title", "&3AdminMenu");
				cfg.set("ServerMenu.Title", "&3AdminMenu &8- &aServer managment");
				cfg.set("ServerShutdownMenu.Title", "&3AdminMenu &8- &aServer shutdown");
				cfg.set("ServerReloadMenu.Title", "&3AdminMenu &8- &aServer reload");
				cfg.set("PlayerMenu.Title", "&3AdminMenu &8- &4%PLAYERNAME%");
				cfg.set("GameModeMenu.Title", "&3AdminMenu &8- &aGamemode");
				cfg.set("OnlinePlayerMenu.Title", "&3AdminMenu &8- &ePlayer managment");
				// OnlinePlayerMenu_Class replaces %ONLINEPLAYER% with a player's name both when it
				// builds a per-player menu and when it recognises one.
				cfg.set("PlayerSpecificMenu.Title", "&3AdminMenu &8- &4%ONLINEPLAYER%");
				
				cfg.save(file);
			} 
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		
		//set command exexutor
		
		getCommand("admin").setExecutor(new CMD_Admin());
		// getCommand returns null for a command that is not declared in the plugin's plugin.yml,
		// so each of these names must be declared there.
		getCommand("spectate").setExecutor(new CMD_Spectate());
		getCommand("warn").setExecutor(new CMD_Warn());
		getCommand("seewarns").setExecutor(new CMD_SeeWarns());
		getCommand("remove").setExecutor(new CMD_Remove());
		
		//register events
		
		Bukkit.getPluginManager().registerEvents(new AdminMenuInventory_Class(), this);
		
		// Each registration hands one listener instance to Bukkit, and its @EventHandler methods
		// then run for every inventory click on the server.
		Bukkit.getPluginManager().registerEvents(new ServerManagment_Class(), this);
		
		Bukkit.getPluginManager().registerEvents(new ServerShutdownMenu_Class(), this);
		
		Bukkit.getPluginManager().registerEvents(new ServerReloadMenu_Class(), this);
		
		Bukkit.getPluginManager().registerEvents(new PlayerMenu_Class(), this);
		
		Bukkit.getPluginManager().registerEvents(new GamemodeMenu_Class(), this);
		
		Bukkit.getPluginManager().registerEvents(new OnlinePlayerMenu_Class(), this);
	}

}
