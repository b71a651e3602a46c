/*
 * Pays out a bounty when a player is killed by another player. The victim's file is read, and a
 * nonzero kg value is broadcast, deposited to the killer, then reset to 0 and saved. Deaths
 * without a player killer leave the file untouched.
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
import org.bukkit.event.entity.PlayerDeathEvent;

public class Death implements Listener {

	public Death() {
		Main.getInstance().getServer().getPluginManager().registerEvents(this, Main.getInstance());
	}

	@EventHandler
	public void on(PlayerDeathEvent e) {
		// getKiller is null for deaths with no player killer, so the instanceof test also filters
		// those out.
		if (e.getEntity().getKiller() instanceof Player) {
			Player p = e.getEntity();
			Player killer = p.getKiller();
			File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//players//"
					+ p.getUniqueId().toString() + ".yml");
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			// Any nonzero value pays out, even one below bounty_min; for example, a stored 350
			// gives the killer 350 and leaves kg at 0.
			if(!(cfg.getDouble("kg") == 0)){
				try {
					double amount = cfg.getDouble("kg");
					String msg = Main.getInstance().getConfig().getString("Bounty_claimed");
					msg = msg.replace("%player%", killer.getName());
					msg = msg.replace("%target%", p.getName());
					msg = msg.replace("%bounty%", amount+"");
					Bukkit.broadcastMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&', msg));
					
					Main.eco.depositPlayer(killer, amount);
					cfg.set("kg", 0);
					cfg.save(file);
				} catch (Exception ex) {
				}
			}
			
		}
	}
}
