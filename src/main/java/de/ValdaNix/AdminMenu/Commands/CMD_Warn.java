/*
 * Adds a warning to an online player for a sender who is op or holds AdminMenu.Warn, given exactly
 * one argument. The code reads <name>.warning from data.yml, adds one and saves the file. It then
 * messages and kicks the target, and reports the new total to the sender. Unknown or offline names
 * and a wrong argument count each get a message instead.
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

public class CMD_Warn implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player){
			Player p = (Player)sender;
			if(!p.hasPermission("AdminMenu.Warn") && !p.isOp()){
				File configFile = new File ("plugins/AdminMenu/config.yml");
				FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&',Main.prefix+config.getString("NoPerm")));
			}else{
				if(args.length == 1){
					Player target = Bukkit.getPlayerExact(args[0]);
					if(target == null){
						p.sendMessage(Main.prefix+"§3The player §e"+args[0]+" §3does not exist or is not online!");
					}else{		
						if(target.getName() != p.getName()){
							File file = new File("plugins/AdminMenu/data.yml");
							FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
							// A missing entry reads as 0, so a first warning stores 1; with 2
							// stored, the new value written is 3.
							int warning = cfg.getInt(target.getName()+".warning");
							warning = warning +1 ;
							cfg.set(target.getName()+".warning", warning);
							try {
								// The count is saved before the kick, so the new value is already
								// written when the target disconnects. If saving throws, the
								// exception is only printed and the messages and kick still
								// happen.
								cfg.save(file);
							} catch (IOException e) {
								e.printStackTrace();
							}
							// The target is told before the kick, while still online. The counts
							// reported come from the in-memory cfg, so they show the new value even
							// if the save failed.
							target.sendMessage("§cYou got warned by §e"+p.getName()+"§c. total warnings: §e"+ cfg.getInt(target.getName()+".warning"));
							target.kickPlayer("§cYou was warned by §e"+p.getName());
							p.sendMessage(Main.prefix+"§3You have warned §e"+target.getName());
							p.sendMessage(Main.prefix+"§e"+target.getName()+" §3has §e"+cfg.getInt(target.getName()+".warning")+" §3warnings!");
						}else{
							p.sendMessage(Main.prefix+"§3You can not warn yourself!");
						}
					}
				}else{
					p.sendMessage(Main.prefix+"§3Use /warn <player>");
				}
			}
		}
		return true;
	}

}
