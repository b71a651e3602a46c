/*
 * On join, announces the joining player's stored bounty to online players who hold Bounty.notify.
 * This happens when the config enables it and the bounty meets broadcast_bounty_minimum. Nothing
 * is written to the player file.
 */
package at.Dorberen.Kopfgeld.Listener;

import at.Dorberen.Kopfgeld.Application.Main;
import at.Dorberen.Kopfgeld.Application.Messages;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Join implements Listener {
	
	public Join() {
	Main.getInstance().getServer().getPluginManager().registerEvents(this, Main.getInstance());	
	}
	
@EventHandler
public void on(PlayerJoinEvent e) {
	Player p = e.getPlayer();
	File file = new File(
			"plugins//" + Main.getInstance().getDescription().getName() + "//players//" + p.getUniqueId().toString() + ".yml");
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
	if(Main.getInstance().getConfig().getBoolean("broadcast_bounty_on_join")) {
		// A missing file reads as 0, so with a minimum of 0 a player with no bounty is still
		// announced with 0.0.
		if(cfg.getDouble("kg") >= Main.getInstance().getConfig().getDouble("broadcast_bounty_minimum")) {
			String msg = Main.getInstance().getConfig().getString("broadcast_bounty_message");
			msg = msg.replace("%player%", p.getName());
			msg = msg.replace("%bounty%", cfg.getDouble("kg")+"");
			// Players without Bounty.notify get no message, because this loop sends to each player
			// directly rather than broadcasting to the server.
			for(Player all:Bukkit.getOnlinePlayers()) {
				if(all.hasPermission("Bounty.notify")) {
					all.sendMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&', msg));
				}
			}
		}
	}
}
}
