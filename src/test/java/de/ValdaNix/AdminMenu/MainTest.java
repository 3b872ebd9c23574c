/*
 * Checks the first start in an emptied plugins folder: the default config.yml written while
 * enabling, and that a player with neither op nor permissions is refused by every command.
 */
package de.ValdaNix.AdminMenu;

import static org.junit.Assert.assertEquals;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.Test;

public class MainTest extends ServerTest {

	@Test
	public void firstStartWritesDefaultConfigAndRunsAllCommands() {
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(new File("plugins/AdminMenu/config.yml"));
		assertEquals("&3AdminMenu", cfg.getString("AdminMenu.Title"));
		assertEquals("&3AdminMenu &8- &4%ONLINEPLAYER%", cfg.getString("PlayerSpecificMenu.Title"));
		assertEquals("§aThe server was successfuly reloaded!", cfg.getString("ServerReloadText.ForAll"));

		Player steve = server.join("Steve", false);
		// Alex never joined, yet the permission refusal is what each command must answer.
		for(String command : new String[] {"/admin", "/spectate Alex", "/warn Alex", "/seewarns Alex", "/remove warning Alex"}) {
			server.dispatch(steve, command);
			// The command line serves as the assertion message, naming the one that failed.
			assertEquals(command, "[AdminMenu] You have not enough permission to execute this command!", lastMessage(steve));
		}
	}
}
