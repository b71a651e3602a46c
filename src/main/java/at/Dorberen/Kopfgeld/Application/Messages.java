/*
 * Holds the prefix and no-permission texts, color-translated once when the class is first used, so
 * later config changes are not seen.
 */
package at.Dorberen.Kopfgeld.Application;

import org.bukkit.ChatColor;

public class Messages {

	public static String PREFIX = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("prefix"));
	public static String NOPERMISSION = ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString("nopermission"));
}
