// Stand-in for the server API's Player: a named player of the stand-in server.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.command.CommandSender;

public class Player extends CommandSender {
	public final Set<String> permissions = new HashSet<>();
	public Player killer;
	private final String name;

	public Player(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public UUID getUniqueId() {
		return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Only nodes added with "perm" count here, unlike Bukkit, which also grants default and
	 * operator permissions.
	 */
	public boolean hasPermission(String node) {
		return permissions.contains(node);
	}

	public Player getKiller() {
		return killer;
	}

	@Override
	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
