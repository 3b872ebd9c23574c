package de.ValdaNix.AdminMenu;

import static org.junit.Assert.fail;

import java.io.File;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.junit.Before;

import standin.Server;

/**
 * Starts the stand-in server in an empty server folder, loading Main by its plugin.yml as a server does.
 */
public abstract class ServerTest {

	protected Server server;

	@Before
	public void start() throws Exception {
		// Removes config.yml and data.yml from earlier tests, so each test is a first start.
		delete(new File("plugins"));
		new File("plugins").mkdir();
		// Static sets outlive one Server, so toggles from an earlier test would carry over.
		Main.flying.clear();
		Main.spectating.clear();
		server = new Server(getClass().getClassLoader());
		server.enable();
	}

	private static void delete(File file) {
		File[] children = file.listFiles();
		// listFiles gives null for a plain file or a missing path.
		for(File child : children == null ? new File[0] : children) {
			delete(child);
		}
		file.delete();
	}

	/**
	 * Clicks the slot of the open menu whose item is named so, colour codes left out.
	 */
	protected void click(Player player, String name) {
		Inventory inv = player.getOpenInventory();
		for(int i = 0; i < inv.getSize(); i++) {
			if(inv.getItem(i) != null && name.equals(Server.plain(inv.getItem(i).getItemMeta().getDisplayName()))) {
				server.click(player, i);
				return;
			}
		}
		fail("no " + name + " in " + inv.getTitle());
	}

	protected static String title(Player player) {
		return Server.plain(player.getOpenInventory().getTitle());
	}

	protected static String lastMessage(Player player) {
		List<String> messages = player.getMessages();
		return Server.plain(messages.get(messages.size() - 1));
	}
}
