/*
 * Tests warnings and spectating, reached both through the per-player menu under Player managment
 * and through the /warn, /seewarns, /rm and /spectate commands with their aliases. Warning counts
 * are checked in plugins/AdminMenu/data.yml and in the lore of the head in slot 0 of a player's
 * menu; a warning also kicks its target off the online players.
 */
package de.ValdaNix.AdminMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.Test;

public class PlayerManagementTest extends ServerTest {

	/**
	 * Reads data.yml from disk on every call; a missing file or name gives 0, since getInt falls
	 * back to 0 for anything that is not a number.
	 */
	private static int storedWarnings(String name) {
		return YamlConfiguration.loadConfiguration(new File("plugins/AdminMenu/data.yml")).getInt(name + ".warning");
	}

	/**
	 * Needs the admin to reach the menu and the target to be listed among the heads.
	 */
	private void openMenuOf(Player admin, String name) {
		server.dispatch(admin, "/admin");
		click(admin, "Player managment");
		click(admin, name);
	}

	@Test
	public void headOpensThatPlayersMenuAndWarnKicksAndCounts() {
		Player steve = server.join("Steve", true);
		server.join("Alex", false);
		server.join("Bob", false);
		openMenuOf(steve, "Alex");
		assertEquals("AdminMenu - Alex", title(steve));
		assertEquals(Arrays.asList("§cTotal warnings: §a0"), steve.getOpenInventory().getItem(0).getItemMeta().getLore());
		click(steve, "Go back --> Player managment");
		assertEquals("AdminMenu - Player managment", title(steve));

		click(steve, "Alex");
		click(steve, "Warn Alex");
		assertEquals(1, storedWarnings("Alex"));
		// The kick took Alex off the online players.
		assertNull(Bukkit.getPlayerExact("Alex"));
		assertEquals("[AdminMenu] You have warned Alex", lastMessage(steve));
		// The admin stays on Alex's menu, now with lore counting 1, even though Alex is offline.
		assertEquals("AdminMenu - Alex", title(steve));
		assertEquals(Arrays.asList("§cTotal warnings: §a1"), steve.getOpenInventory().getItem(0).getItemMeta().getLore());
	}

	@Test
	public void menuSpectateTogglesAndNeedsPermission() {
		Player steve = server.join("Steve", true);
		// Alex holds only AdminMenu.Use, so the spectate item is expected to refuse Alex.
		Player alex = server.join("Alex", false, "AdminMenu.Use");
		Player bob = server.join("Bob", false);
		openMenuOf(steve, "Bob");
		click(steve, "Spectate Bob");
		assertEquals(GameMode.SPECTATOR, steve.getGameMode());
		// Every join makes a new Location (Bob, third to join, is at 300, 64, 0), so sameness
		// proves Steve was teleported to Bob's own location object.
		assertSame(bob.getLocation(), steve.getLocation());
		openMenuOf(steve, "Bob");
		click(steve, "Spectate Bob");
		assertEquals(GameMode.SURVIVAL, steve.getGameMode());

		openMenuOf(alex, "Bob");
		click(alex, "Spectate Bob");
		assertEquals("[AdminMenu] You have not enough permission to execute this command!", lastMessage(alex));
	}

	@Test
	public void warnCommandCountsKicksAndRefusesWrongTargets() {
		Player steve = server.join("Steve", false, "AdminMenu.Warn");
		Player alex = server.join("Alex", false);
		server.dispatch(steve, "/warn Alex");
		assertEquals(1, storedWarnings("Alex"));
		assertNull(Bukkit.getPlayerExact("Alex"));
		assertEquals("[AdminMenu] Alex has 1 warnings!", lastMessage(steve));
		// Alex's messages are still recorded after the kick, since the Player object keeps its
		// list.
		assertEquals("You got warned by Steve. total warnings: 1", lastMessage(alex));

		server.dispatch(steve, "/warn Steve");
		assertEquals("[AdminMenu] You can not warn yourself!", lastMessage(steve));
		// Alex was kicked by the first warning, so Alex no longer counts as online.
		server.dispatch(steve, "/warn Alex");
		assertEquals("[AdminMenu] The player Alex does not exist or is not online!", lastMessage(steve));
		server.dispatch(steve, "/warn");
		assertEquals("[AdminMenu] Use /warn <player>", lastMessage(steve));
	}

	@Test
	public void seeAndRemoveWarningsByAlias() {
		Player steve = server.join("Steve", false, "AdminMenu.SeeWarn", "AdminMenu.RemoveWarnings", "AdminMenu.Warn");
		server.join("Alex", false);
		server.dispatch(steve, "/swarn Alex");
		assertEquals("[AdminMenu] The player Alex has 0 warnings.", lastMessage(steve));
		server.dispatch(steve, "/warn Alex");
		// Alex rejoins as a new Player, and the count survives because data.yml stores it by name.
		server.join("Alex", false);
		server.dispatch(steve, "/seewarns Alex");
		assertEquals("[AdminMenu] The player Alex has 1 warnings.", lastMessage(steve));

		server.dispatch(steve, "/rm warning Alex");
		assertEquals("[AdminMenu] You have deleted all warnings from Alex", lastMessage(steve));
		assertEquals(0, storedWarnings("Alex"));
		// Without the word warning, only the usage line comes back.
		server.dispatch(steve, "/rm Alex");
		assertEquals("[AdminMenu] Use /rm warning <player>", lastMessage(steve));
	}

	@Test
	public void spectateCommandTogglesAndRefusesSelf() {
		Player steve = server.join("Steve", false, "AdminMenu.Spectate");
		Player alex = server.join("Alex", false);
		server.dispatch(steve, "/spec Alex");
		assertEquals(GameMode.SPECTATOR, steve.getGameMode());
		assertSame(alex.getLocation(), steve.getLocation());
		server.dispatch(steve, "/spectate Alex");
		assertEquals(GameMode.SURVIVAL, steve.getGameMode());
		server.dispatch(steve, "/spec Steve");
		assertEquals("[AdminMenu] You can not spectate yourself!", lastMessage(steve));
	}
}
