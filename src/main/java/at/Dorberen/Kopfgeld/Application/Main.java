/*
 * Starts the plugin. It stores the singleton, registers the command and the listeners, writes the
 * default config values, looks up a Vault economy and creates the players folder. The command and
 * the listeners later read the static instance and the static eco field, and eco stays null when
 * no economy provider is registered.
 */
package at.Dorberen.Kopfgeld.Application;

import java.io.File;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main main;
	public static Economy eco = null;
	public File ordner = new File(getDataFolder(), "players");
	
	public void onEnable() {
		// This must come first, because the constructors run by StuffLoader.load call getInstance.
		main = this;
		StuffLoader.load();
		loadConfig();
		setupEconomy();
		try {
			if (!ordner.exists())
				ordner.mkdir();
		} catch (Exception e) {
		
		}
		Bukkit.getConsoleSender().sendMessage("§a" + Main.getInstance().getDescription().getName() + " version "
				+ Main.getInstance().getDescription().getVersion() + " by ExampleDev successfully §2ENABLED!");
		super.onEnable();
	}
	private boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager()
				.getRegistration(net.milkbowl.vault.economy.Economy.class);
		if (economyProvider != null) {
			eco = economyProvider.getProvider();
		}
		// The result is true only when a provider was found and it returned a non-null economy.
		return (eco != null);
	}

	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage("§a" + Main.getInstance().getDescription().getName() + " version "
				+ Main.getInstance().getDescription().getVersion() + " by ExampleDev successfully §cDISABLED!");
		super.onDisable();
	}
	
	public static Main getInstance() {
		return main;
	}

	public void loadConfig() {
		getConfig().options().copyDefaults(true);
		saveConfig();
}}
