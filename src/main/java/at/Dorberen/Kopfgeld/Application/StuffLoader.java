/*
 * Creates the command executor and both listeners, and each one registers itself with the server
 * in its constructor.
 */
package at.Dorberen.Kopfgeld.Application;

import at.Dorberen.Kopfgeld.Commands.CMD_kopfgeld;
import at.Dorberen.Kopfgeld.Listener.Death;
import at.Dorberen.Kopfgeld.Listener.Join;

public class StuffLoader {

	public static void load() {
		new CMD_kopfgeld();
		
		new Death();
		new Join();
	}
}
