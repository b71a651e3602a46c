// Stand-in for the game server: enables the plug-in of plugin.yml and runs console lines (README).
package org.bukkit;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	public static Server current;
	public final PluginDescriptionFile description = new PluginDescriptionFile(
			new Yaml().load(Server.class.getResourceAsStream("/plugin.yml")));
	public final Map<String, Command> commands = new HashMap<>();
	final Map<String, Player> online = new LinkedHashMap<>();
	final CommandSender console = new CommandSender();
	private final Map<String, Player> players = new HashMap<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();
	private final Economy economy = new Economy();

	public static void main(String[] args) throws Exception {
		Server server = current = new Server();
		for (Object name : ((Map<?, ?>) server.description.yml.get("commands")).keySet())
			server.commands.put((String) name, new Command());
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) server.description.yml.get("main"))
				.getDeclaredConstructor().newInstance();
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		for (String[] words; in.hasNextLine() && !(words = in.nextLine().trim().split(" +"))[0].equals("stop");)
			server.run(words);
		plugin.onDisable();
	}

	private void run(String[] words) throws Exception {
		Player player = words.length > 1 ? player(words[1]) : null;
		switch (words[0]) {
		case "join":
			online.put(player.getName(), player);
			fire(new PlayerJoinEvent(player));
			break;
		case "perm":
			player.permissions.add(words[2]);
			break;
		case "money":
			economy.depositPlayer(player, words.length > 2 ? Double.parseDouble(words[2]) : 0);
			System.out.println(player.getName() + " has " + economy.getBalance(player));
			break;
		case "kill":
			player.killer = words.length > 2 ? player(words[2]) : null;
			fire(new PlayerDeathEvent(player));
			break;
		case "sudo":
			command(player, Arrays.copyOfRange(words, 2, words.length));
			break;
		default:
			command(console, words);
		}
	}

	private Player player(String name) {
		return players.computeIfAbsent(name, Player::new);
	}

	private void command(CommandSender sender, String[] words) {
		String label = words[0].replaceFirst("^/", "");
		Command command = commands.get(label);
		if (command == null)
			System.out.println("Unknown command: " + label);
		else
			command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
	}

	private void fire(Object event) throws Exception {
		for (Map.Entry<Method, Listener> handler : handlers.entrySet())
			if (handler.getKey().getParameterTypes()[0].isInstance(event))
				handler.getKey().invoke(handler.getValue(), event);
	}

	/**
	 * Returns the server itself, unlike Bukkit, where this gives a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	/**
	 * Returns the server itself, unlike Bukkit, where this gives a separate ServicesManager.
	 */
	public Server getServicesManager() {
		return this;
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// The plugin argument is ignored here, unlike Bukkit, which records the plugin as the
		// owner of each registered handler.
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class))
				handlers.put(method, listener);
	}

	public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
		return service.isInstance(economy) ? new RegisteredServiceProvider<>(service.cast(economy)) : null;
	}
}
