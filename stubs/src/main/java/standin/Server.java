// Stand-in for a Minecraft server: loads the plug-in from plugins/ by its plugin.yml, and plays its players at a console.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	public static Server current;

	public final List<Player> players = new ArrayList<Player>();
	public final PluginManager pluginManager = new PluginManager();
	public final CommandSender console = message -> System.out.println(plain(message));
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final ClassLoader loader;
	private Map<String, Object> description;
	private JavaPlugin plugin;
	private boolean running = true;
	private int joined;

	public Server(ClassLoader loader) {
		this.loader = loader;
		current = this;
	}

	public static String plain(String text) {
		return text.replaceAll("§[0-9a-fk-or]", "");
	}

	public void enable() throws Exception {
		description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		System.out.println("Enabled " + description.get("name") + " " + description.get("version"));
	}

	public void disable() {
		plugin.onDisable();
		pluginManager.unregisterAll();
		commands.clear();
		System.out.println("Disabled " + description.get("name"));
	}

	/**
	 * Enables again through the same class loader, so the plug-in's static fields keep their
	 * values, whereas Bukkit's reload loads its classes anew.
	 */
	public void reload() {
		disable();
		try {
			enable();
		} catch(Exception e) {
			throw new RuntimeException(e);
		}
	}

	public void shutdown() {
		disable();
		running = false;
	}

	public boolean isRunning() {
		return running;
	}

	private Map<?, ?> commandsOfPluginYml() {
		Object commands = description.get("commands");
		return commands instanceof Map ? (Map<?, ?>) commands : new HashMap<Object, Object>();
	}

	public PluginCommand getCommand(String name) {
		return commandsOfPluginYml().containsKey(name) ? commands.computeIfAbsent(name, key -> new PluginCommand()) : null;
	}

	public Player join(String name, boolean op, String... permissions) {
		joined++;
		Player player = new Player(name, op, Arrays.asList(permissions), new Location(100 * joined, 64, 0));
		players.add(player);
		System.out.println(name + " joined" + (op ? " as op" : "") + (permissions.length > 0 ? " with " + Arrays.toString(permissions) : ""));
		return player;
	}

	/**
	 * Runs a typed command line such as "/warn Steve": found by its name or alias, in either case.
	 */
	public void dispatch(CommandSender sender, String line) {
		String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
		String[] args = Arrays.copyOfRange(words, 1, words.length);
		for(Map.Entry<?, ?> entry : commandsOfPluginYml().entrySet()) {
			Object aliases = entry.getValue() instanceof Map ? ((Map<?, ?>) entry.getValue()).get("aliases") : null;
			boolean named = entry.getKey().toString().equalsIgnoreCase(words[0]);
			if(aliases instanceof List) {
				for(Object alias : (List<?>) aliases) {
					named |= alias.toString().equalsIgnoreCase(words[0]);
				}
			}
			PluginCommand command = commands.get(entry.getKey().toString());
			// A command without an executor is passed over and the executor's result is ignored,
			// whereas Bukkit falls back to the plug-in's own onCommand and sends the plugin.yml
			// usage message when the result is false.
			if(named && command != null && command.getExecutor() != null) {
				command.getExecutor().onCommand(sender, command, words[0], args);
				return;
			}
		}
		sender.sendMessage("Unknown command: " + words[0]);
	}

	public void click(Player player, int slot) {
		if(player.getOpenInventory() == null) {
			System.out.println(player.getName() + " has no inventory open");
			return;
		}
		pluginManager.callEvent(new InventoryClickEvent(player, slot, player.getOpenInventory()));
	}

	/**
	 * One console line: "join <name> [op | <permission> ...]", "<name> /<command> [words]",
	 * "<name> click <slot>", "stop", or a command typed at the console.
	 */
	public void console(String line) {
		String[] words = line.trim().split("\\s+");
		Player player = null;
		for(Player online : players) {
			if(online.getName().equals(words[0])) {
				player = online;
			}
		}
		if(words[0].isEmpty()) {
			return;
		} else if(words[0].equals("stop")) {
			shutdown();
		} else if(words[0].equals("join") && words.length > 1) {
			boolean op = words.length > 2 && words[2].equals("op");
			join(words[1], op, op ? new String[0] : Arrays.copyOfRange(words, 2, words.length));
		} else if(player != null && words.length == 3 && words[1].equals("click")) {
			click(player, Integer.parseInt(words[2]));
		} else if(player != null && words.length > 1 && words[1].startsWith("/")) {
			dispatch(player, line.trim().substring(words[0].length()));
		} else {
			dispatch(console, line);
		}
	}

	public static void main(String[] args) throws Exception {
		List<URL> jars = new ArrayList<URL>();
		File[] files = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
		for(File file : files == null ? new File[0] : files) {
			jars.add(file.toURI().toURL());
		}
		if(jars.isEmpty()) {
			System.out.println("No plug-in jar in " + new File("plugins").getAbsolutePath());
			return;
		}
		Server server = new Server(new URLClassLoader(jars.toArray(new URL[0]), Server.class.getClassLoader()));
		server.enable();
		System.out.println("Lines: join <name> [op | <permission> ...], <name> /<command> [words], <name> click <slot>, <command> [words], stop");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while(server.isRunning() && (line = in.readLine()) != null) {
			try {
				server.console(line);
			} catch(RuntimeException e) {
				e.printStackTrace();
			}
		}
		System.out.println("Server stopped");
	}
}
