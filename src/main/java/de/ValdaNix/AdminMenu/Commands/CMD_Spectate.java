/*
 * Toggles spectating for a sender who is op or holds AdminMenu.Spectate, using Main.spectating to
 * track the names of players currently spectating. A name not yet tracked is added, switched to
 * spectator mode and teleported to the target. A tracked name is removed and set to survival mode.
 * Both directions need exactly one argument naming an online player.
 */
package de.ValdaNix.AdminMenu.Commands;

import de.ValdaNix.AdminMenu.Main;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_Spectate implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player){
			Player p = (Player)sender;
			if(!p.hasPermission("AdminMenu.Spectate") && !p.isOp()){
				File configFile = new File ("plugins/AdminMenu/config.yml");
				FileConfiguration config = YamlConfiguration.loadConfiguration(configFile);
				p.sendMessage(ChatColor.translateAlternateColorCodes('&', Main.prefix+config.getString("NoPerm")));
			}else{
				if(args.length == 1){
					Player target = Bukkit.getPlayerExact(args[0]);
					if(target == null){
						p.sendMessage(Main.prefix+"§3The player §e"+args[0]+" §3does not exist or is not online!");
					}else{
						
						if(target.getName() != p.getName()){
							// Membership is checked by name, so the toggle state follows the
							// player's name rather than their current game mode.
							if(!Main.spectating.contains(p.getName())){
								Main.spectating.add(p.getName());
								p.setGameMode(GameMode.SPECTATOR);
								// The teleport uses the target's position at this moment, and
								// nothing here keeps the spectator following the target
								// afterwards.
								Location loc = target.getLocation();
								p.teleport(loc);
								p.sendMessage(Main.prefix+"§3You are now spectating §e"+target.getName());
								p.sendMessage(Main.prefix+"§3you can use /spec <player> to turn in the normal mode!");
							}else if(Main.spectating.contains(p.getName())){
								// When leaving, the named target only appears in the message; the
								// player is not moved back, and survival is set whatever mode they
								// had before spectating.
								Main.spectating.remove(p.getName());
								p.setGameMode(GameMode.SURVIVAL);
								p.sendMessage(Main.prefix+"§3you are not longer spactating §e"+target.getName());
							}
						}else{
							p.sendMessage(Main.prefix+"§3You can not spectate yourself!");
						}
					}
				}else{
					p.sendMessage(Main.prefix+"§3Use /spectate <player>");
				}
			}
		}
		return true;
	}

}
