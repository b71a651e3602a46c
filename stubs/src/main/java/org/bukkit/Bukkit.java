// Stand-in for the server API's Bukkit: static access to the running stand-in server.
package org.bukkit;

import java.util.Collection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public final class Bukkit {

	public static Player getPlayerExact(String name) {
		return Server.current.online.get(name);
	}

	public static void broadcastMessage(String message) {
		System.out.println("[Broadcast] " + message);
	}

	public static CommandSender getConsoleSender() {
		return Server.current.console;
	}

	public static Collection<Player> getOnlinePlayers() {
		return Server.current.online.values();
	}
}
