// Stand-in for the server API's CommandSender: as it is, the console, which prints messages plainly.
package org.bukkit.command;

public class CommandSender {

	public void sendMessage(String message) {
		System.out.println(message);
	}
}
