/*
 * Resets a player's warnings for a sender who is op or has AdminMenu.RemoveWarnings. For the form
 * "warning <name>" with an online target, the code sets <name>.warning in data.yml to 0 and saves
 * the file. Any other argument count gets a usage hint, and senders that are not players get no
 * reply.
 */
package de.ValdaNix.AdminMenu.Commands;

import de.ValdaNix.AdminMenu.Main;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_Remove implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player){
			Player p = (Player)sender;
			if(p.hasPermission("AdminMenu.RemoveWarnings") || p.isOp()){
				if(args.length == 2){
					// The target is looked up before the subcommand word is checked, and only an
					// online player's exact name matches. A first argument other than "warning"
					// reaches the final return with no message.
					Player target = Bukkit.getPlayerExact(args[1]);
					if(args[0].equalsIgnoreCase("warning")){
						File file = new File("plugins/AdminMenu/data.yml");
						FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
						if(target == null){
							p.sendMessage(Main.prefix+"§3The player §e" + args[1] + " §3does not exist or is not online!");
						}else{
							// The key uses the same name-based layout that CMD_Warn increments. If
							// saving throws, the error is only printed and the success message is
							// still sent.
							cfg.set(target.getName()+".warning", 0);
							try {
								cfg.save(file);
							} catch (IOException e) {
								e.printStackTrace();
							}
							p.sendMessage(Main.prefix+"§3You have deleted all warnings from §e"+target.getName());
							return true ;
						}
					}
				}else{
					p.sendMessage(Main.prefix+"§3Use /rm warning <player>");
				}
			}else{
				File configFile = new File ("plugins/AdminMenu/config.yml");
				FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',Main.prefix+config.getString("NoPerm")));
			}
		}
		return true;
	}

}
