/*
 * Handles /admin for a player who is op or holds AdminMenu.Use: with no arguments they get the
 * configured AdminMenu.Open message and then AdminMenuInventory_Class.loadInv is called for them.
 * With any arguments they get a usage hint, players without rights get the NoPerm text, and
 * non-player senders get a fixed refusal.
 */
package de.ValdaNix.AdminMenu.Commands;

import de.ValdaNix.AdminMenu.Classes.AdminMenuInventory_Class;
import de.ValdaNix.AdminMenu.Main;

import java.io.File;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_Admin implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// config.yml is read again on each call, so edited messages apply without a restart.
		File file = new File("plugins/AdminMenu/config.yml");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		if(sender instanceof Player){
			Player p = (Player)sender;
			if(!(p.isOp() || (p.hasPermission("AdminMenu.Use")))){
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',Main.prefix+cfg.getString("NoPerm")));
			}else {
				if(args.length == 0){
					p.sendMessage(Main.prefix+ChatColor.translateAlternateColorCodes('&', cfg.getString("AdminMenu.Open")));
					AdminMenuInventory_Class.loadInv(p);
				}else{
					p.sendMessage(Main.prefix+"§3Use /admin");
				}
			}
		}else{
			sender.sendMessage("This command can only be executed by a player ingame.");
		}
		// Returning true stops Bukkit from also printing the command's usage text.
		return true;
	}

}
