/*
 * Drives the admin menu through the test server: each test joins players, dispatches typed
 * commands and clicks items by name, then checks menu titles, slots, chat messages and player
 * state. ServerTest's setup empties the plugins folder, clears the flying and spectating sets and
 * enables the plug-in anew, so tests do not depend on each other. Titles and messages are compared
 * without colour codes, while item display names keep their § codes.
 */
package de.ValdaNix.AdminMenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.junit.Test;

import standin.Server;

public class AdminMenuTest extends ServerTest {

	@Test
	public void adminOpensMenuForOpOrPermissionAndExitCloses() {
		// Steve is op without permissions and Alex holds AdminMenu.Use without op, so both routes
		// must open the menu.
		Player steve = server.join("Steve", true);
		Player alex = server.join("Alex", false, "AdminMenu.Use");
		// Collects what reaches the console sender made from console::add below, which works
		// because CommandSender has the single method sendMessage.
		List<String> console = new ArrayList<String>();

		server.dispatch(steve, "/admin");
		assertEquals("[AdminMenu] The menu is opening..", lastMessage(steve));
		assertEquals("AdminMenu", title(steve));
		assertEquals(27, steve.getOpenInventory().getSize());
		// Slot 15 is named §4 plus the player's own name, and clicking it opens that player's
		// menu.
		assertEquals("§4Steve", steve.getOpenInventory().getItem(15).getItemMeta().getDisplayName());
		click(steve, "Exit");
		assertNull(steve.getOpenInventory());

		server.dispatch(alex, "/admin");
		assertEquals("AdminMenu", title(alex));
		// An extra argument gets the usage line instead of the menu.
		server.dispatch(alex, "/admin now");
		assertEquals("[AdminMenu] Use /admin", lastMessage(alex));
		// There is no slash here: dispatch strips one only if present, so both forms reach the
		// command.
		server.dispatch(console::add, "admin");
		assertEquals("This command can only be executed by a player ingame.", console.get(0));
	}

	@Test
	public void serverMenuAnnouncesToEveryoneAndGoesBack() {
		Player steve = server.join("Steve", true);
		Player alex = server.join("Alex", false);
		server.dispatch(steve, "/admin");
		click(steve, "Server managment");
		assertEquals("AdminMenu - Server managment", title(steve));

		click(steve, "Shutdown announcement");
		assertEquals("The server will be stoped in 2 minutes!", lastMessage(alex));
		click(steve, "Reload announcement");
		assertEquals("The server will be reloaded in 2 minutes!", lastMessage(steve));
		assertEquals("The server will be reloaded in 2 minutes!", lastMessage(alex));
		click(steve, "Go back --> AdminMenu");
		assertEquals("AdminMenu", title(steve));
	}

	@Test
	public void shutdownMenuCancelsOrStopsServer() {
		Player steve = server.join("Steve", true);
		server.dispatch(steve, "/admin");
		click(steve, "Server managment");
		click(steve, "Server shutdown");
		assertEquals("AdminMenu - Server shutdown", title(steve));
		click(steve, "Cancel");
		assertEquals("AdminMenu - Server managment", title(steve));

		click(steve, "Server shutdown");
		click(steve, "Do the shutdown");
		assertFalse(server.isRunning());
	}

	@Test
	public void reloadMenuReloadsAndMenusStillWork() {
		Player steve = server.join("Steve", true);
		Player alex = server.join("Alex", false);
		server.dispatch(steve, "/admin");
		click(steve, "Server managment");
		click(steve, "Server reload");
		assertEquals("AdminMenu - Server reload", title(steve));
		click(steve, "Cancel");
		assertEquals("AdminMenu - Server managment", title(steve));

		click(steve, "Server reload");
		click(steve, "Do the reload");
		assertNull(steve.getOpenInventory());
		// This is the second-to-last message, since the broadcast to everyone arrives after the
		// admin's own confirmation.
		assertEquals("[AdminMenu] Server reload successful!", Server.plain(steve.getMessages().get(steve.getMessages().size() - 2)));
		assertEquals("The server was successfuly reloaded!", lastMessage(steve));
		assertEquals("The server was successfuly reloaded!", lastMessage(alex));

		// Server.reload disabled the plug-in, clearing its listeners and commands, then enabled it
		// again, so this checks that both were registered anew.
		server.dispatch(steve, "/admin");
		click(steve, "Server managment");
		assertEquals("AdminMenu - Server managment", title(steve));
	}

	@Test
	public void playerMenuTogglesFlightAndHeals() {
		Player steve = server.join("Steve", true);
		server.dispatch(steve, "/admin");
		click(steve, "Steve");
		assertEquals("AdminMenu - Steve", title(steve));
		click(steve, "Fly On/Off");
		assertTrue(steve.getAllowFlight());
		server.dispatch(steve, "/admin");
		click(steve, "Steve");
		click(steve, "Fly On/Off");
		assertFalse(steve.getAllowFlight());

		// Health 3 and food 4 sit below the 20 both start at, so the heal shows.
		steve.setHealth(3);
		steve.setFoodLevel(4);
		click(steve, "Heal yourself");
		assertEquals(20, steve.getHealth(), 0);
		assertEquals(20, steve.getFoodLevel());
		click(steve, "Go back --> AdminMenu");
		assertEquals("AdminMenu", title(steve));
	}

	@Test
	public void gamemodeMenuSetsEachModeAndReturns() {
		Player steve = server.join("Steve", true);
		server.dispatch(steve, "/admin");
		click(steve, "Steve");
		for(GameMode mode : new GameMode[] {GameMode.CREATIVE, GameMode.ADVENTURE, GameMode.SPECTATOR, GameMode.SURVIVAL}) {
			// Turns the enum name into the item name, e.g. ADVENTURE gives A + dventure =
			// Adventure.
			String name = mode.name().charAt(0) + mode.name().substring(1).toLowerCase();
			click(steve, "Gamemode");
			assertEquals("AdminMenu - Gamemode", title(steve));
			click(steve, name);
			assertEquals(mode, steve.getGameMode());
			assertEquals("[AdminMenu] Your gamemode is now " + name, lastMessage(steve));
			// The player menu is open again after each choice, so the next loop's Gamemode click
			// finds its item, and ending on SURVIVAL restores the starting mode.
			assertEquals("AdminMenu - Steve", title(steve));
		}
		click(steve, "Gamemode");
		click(steve, "Go back --> PlayerMenu");
		assertEquals("AdminMenu - Steve", title(steve));
	}

	@Test
	public void playerManagmentListsOtherPlayersAndGoesBack() {
		Player steve = server.join("Steve", true);
		server.join("Alex", false);
		server.join("Bob", false);
		server.dispatch(steve, "/admin");
		click(steve, "Player managment");
		assertEquals("AdminMenu - Player managment", title(steve));
		assertEquals("§4Alex", steve.getOpenInventory().getItem(0).getItemMeta().getDisplayName());
		assertEquals("§4Bob", steve.getOpenInventory().getItem(1).getItemMeta().getDisplayName());
		// Three players are online but only two heads are shown: the viewing admin is left out,
		// and the heads follow join order.
		assertNull(steve.getOpenInventory().getItem(2));
		click(steve, "Go back --> AdminMenu");
		assertEquals("AdminMenu", title(steve));
	}
}
