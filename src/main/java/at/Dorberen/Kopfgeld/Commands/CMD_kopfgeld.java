/*
 * Handles the kopfgeld command, by which a player pays money to put a bounty on another online
 * player. The checks run in order, and each failure sends a configured message and stops. On
 * success the amount is withdrawn, the target's per-player YAML file is updated under the key kg,
 * and the change is broadcast. The Death listener later pays out and clears that same key.
 */
package at.Dorberen.Kopfgeld.Commands;

import at.Dorberen.Kopfgeld.Application.Main;
import at.Dorberen.Kopfgeld.Application.Messages;

import java.io.File;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class CMD_kopfgeld implements CommandExecutor {

	public CMD_kopfgeld() {
		// This throws if the kopfgeld command is not declared for this plugin, because getCommand
		// then returns null.
		Main.getInstance().getCommand("kopfgeld").setExecutor(this);
	}

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if (cs instanceof Player) {
			Player p = (Player) cs;

			if (!p.hasPermission("Bounty.use")) {
				p.sendMessage(Messages.NOPERMISSION);
				return true;
			}
			// The command expects exactly a player name and an amount, for example /kopfgeld Steve
			// 250.
			if (args.length != 2) {
				p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&',
						Main.getInstance().getConfig().getString("fail_syntax")));
				return true;
			}
			if (!isDouble(args[1])) {
				p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&',
						Main.getInstance().getConfig().getString("fail_input")));
				return true;
			}

			Player target = Bukkit.getPlayerExact(args[0]);
			double amount = Double.valueOf(args[1]);

			// This is checked before the null test, and a null target can never equal the sender.
			if (target == p) {
				p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&',
						Main.getInstance().getConfig().getString("fail_self")));
				return true;
			}
			if (target == null) {
				p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&',
						Main.getInstance().getConfig().getString("fail_offline")));
				return true;
			}
			// With bounty_min at 100, an amount of 99.5 is refused here.
			if (amount < Main.getInstance().getConfig().getDouble("bounty_min")) {
				p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&',
						Main.getInstance().getConfig().getString("fail_bounty_min")));
				return true;
			}
			// Without an economy nobody can pay.
			if (Main.eco == null || amount > Main.eco.getBalance(p)) {
				p.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&',
						Main.getInstance().getConfig().getString("fail_not_enough_money")));
				return true;
			}

			File file = new File("plugins//" + Main.getInstance().getDescription().getName() + "//players//"
					+ target.getUniqueId().toString() + ".yml");
			// A missing file loads as empty, so kg reads as 0 for a target who has no bounty yet.
			FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
			// A stored bounty below bounty_min is replaced instead of added to.
			if (cfg.getDouble("kg") < Main.getInstance().getConfig().getDouble("bounty_min")) {
				Main.eco.withdrawPlayer(p, amount);
				// For example, a stored 50 with bounty_min at 100 and a new 200 leaves kg at 200,
				// and the old 50 is not kept.
				cfg.set("kg", amount);
				try {
					cfg.save(file);
					String msg = Main.getInstance().getConfig().getString("Broadcast_Bounty_Set");
					msg = msg.replace("%target%", target.getName());
					msg = msg.replace("%player%", p.getName());
					msg = msg.replace("%amount%", amount + "");
					// The broadcast goes out only after the save returns without throwing.
					Bukkit.broadcastMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&', msg));
				}catch (Exception e) {
				
				}
			} else {
				Main.eco.withdrawPlayer(p, amount);
				// For example, with bounty_min at 100, a stored 150 plus a new 200 gives 350, and
				// the second message reports 350.
				cfg.set("kg", cfg.getDouble("kg") + amount);
				try {
					cfg.save(file);
					String msg = Main.getInstance().getConfig().getString("Broadcast_Bounty_Add_01");
					msg = msg.replace("%target%", target.getName());
					msg = msg.replace("%player%", p.getName());
					msg = msg.replace("%amount%", amount + "");

					String msg2 = Main.getInstance().getConfig().getString("Broadcast_Bounty_Add_02");
					msg2 = msg2.replace("%target%", target.getName());
					msg2 = msg2.replace("%bounty%", cfg.getDouble("kg")+"");
					Bukkit.broadcastMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&', msg));
					Bukkit.broadcastMessage(Messages.PREFIX+ChatColor.translateAlternateColorCodes('&', msg2));
				}catch (Exception e) {
					
				}
			}

		} else {
			cs.sendMessage(Messages.PREFIX + ChatColor.translateAlternateColorCodes('&',
					Main.getInstance().getConfig().getString("fail_player")));
		}
		// The method always returns true, so Bukkit never prints the command's usage text.
		return true;
	}

	/**
	 * Rejects text that parses to NaN or infinity, such as "NaN" or "1e400", while negative values
	 * pass.
	 */
	public boolean isDouble(String s) {
		double d;
		try {
			d = Double.parseDouble(s);
		} catch (NumberFormatException nfe) {
			return false;
		}
		return !Double.isNaN(d) && !Double.isInfinite(d);
	}
}
