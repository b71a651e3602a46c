// Stand-in for the server API's JavaPlugin: what a plug-in gets from the stand-in server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
	private final PluginDescriptionFile description = Server.current.description;
	private final File configFile = new File(getDataFolder(), "config.yml");
	private FileConfiguration config;

	public File getDataFolder() {
		return new File("plugins", description.getName());
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(configFile);
			config.defaults = new Yaml().load(getClass().getResourceAsStream("/config.yml"));
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			// Throws here, while Bukkit's saveConfig logs the failure and returns.
			throw new UncheckedIOException(e);
		}
	}

	public Command getCommand(String name) {
		return Server.current.commands.get(name);
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	public Server getServer() {
		return Server.current;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}
}
