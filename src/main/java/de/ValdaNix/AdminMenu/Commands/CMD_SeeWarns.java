/*
 * Reports a player's warning count to a sender who is op or holds AdminMenu.SeeWarn. Given the
 * name of one online player, it reads <name>.warning from data.yml and sends the number back.
 * Otherwise it sends a not-online notice or a usage hint, and senders that are not players get no
 * reply.
 */
package de.ValdaNix.AdminMenu.Commands;

import de.ValdaNix.AdminMenu.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_SeeWarns implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player){
			Player p = (Player)sender;
			if(!p.hasPermission("AdminMenu.SeeWarn") && !p.isOp()){
				File configFile = new File ("plugins/AdminMenu/config.yml");
				FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',Main.prefix+config.getString("NoPerm")));
			}else{
				if(args.length == 1){
					Player target = Bukkit.getPlayerExact(args[0]);
					if(target == null){
						p.sendMessage(Main.prefix+"§3The player §e"+args[0]+" §3does not exist or is not online!");
					}else{
						File file = new File("plugins/AdminMenu/data.yml");
						FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
						// getInt returns 0 for a missing path, so a player who was never warned
						// shows 0 warnings. data.yml is reloaded on each call, so a count saved by
						// CMD_Warn shows at once.
						int warning = cfg.getInt(target.getName()+".warning");
						p.sendMessage(Main.prefix+"§3The player §e"+target.getName()+" §3has §e"+warning+" §3warnings.");
					}
				}else{
					p.sendMessage(Main.prefix+"§3Use /swarn <player>");
				}
			}
		}
		return true;
	}

}
