package at.Dorberen.Kopfgeld;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class KopfgeldTest {
	/**
	 * Two players join, Alice gets the use permission, and Alice gets 100 money, which also prints
	 * "Alice has 100.0".
	 */
	static final String SETUP = "join Alice\njoin Bob\nperm Alice Bounty.use\nmoney Alice 100\n";

	@BeforeEach
	void deletePluginsFolder() throws Exception {
		if (Files.exists(Path.of("plugins")))
			try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
				// Reverse order visits children before their folders, because File.delete cannot
				// remove a directory that still has entries.
				files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
			}
	}

	/** Starts the stand-in server, which enables Main, feeds it the lines and returns its output. */
	static String run(String lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Server.main builds its Scanner on System.in, so the input must be replaced before main
		// is called.
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			Server.main(new String[0]);
		} finally {
			// Restored in finally so that a failing session still gives the real console back to
			// later tests.
			System.setOut(out);
		}
		// Drops each § together with the character after it, so the assertions compare uncoloured
		// text.
		return buffer.toString("UTF-8").replaceAll("§.", "");
	}

	static double bounty(String name) {
		return YamlConfiguration.loadConfiguration(new File("plugins/Kopfgeld/players/"
				+ new Player(name).getUniqueId() + ".yml")).getDouble("kg");
	}

	@Test
	void enablesAndDisables() throws Exception {
		assertEquals("Kopfgeld version 1.0 by ExampleDev successfully ENABLED!\n"
				+ "Kopfgeld version 1.0 by ExampleDev successfully DISABLED!\n", run("stop\nmoney Alice 5\n"));
		assertTrue(new File("plugins/Kopfgeld/players").isDirectory());
		// Compares parsed YAML rather than text, so layout may differ but the saved config must
		// hold the bundled defaults.
		assertEquals(new Yaml().<Object>load(getClass().getResourceAsStream("/config.yml")),
				new Yaml().<Object>load(Files.readString(Path.of("plugins/Kopfgeld/config.yml"))));
	}

	@Test
	void setsBounty() throws Exception {
		String out = run(SETUP + "sudo Alice /kopfgeld Bob 20\nmoney Alice\n");
		// 100 - 20 leaves 80.
		assertTrue(out.contains("[Broadcast] [Kopfgeld] Alice put 20.0 on Bob.\nAlice has 80.0\n"));
		assertEquals(20, bounty("Bob"));
	}

	@Test
	void raisesBounty() throws Exception {
		String out = run(SETUP + "sudo Alice kopfgeld Bob 20\nsudo Alice kopfgeld Bob 15\n");
		// 20 + 15 makes 35.
		assertTrue(out.contains("Alice added 15.0 on Bob.\n[Broadcast] [Kopfgeld] Bob is now worth 35.0.\n"));
		assertEquals(35, bounty("Bob"));
	}

	@Test
	void refusesWithOwnMessages() throws Exception {
		String out = run(SETUP + "kopfgeld Bob 10\nsudo Bob kopfgeld Alice 20\nsudo Alice kopfgeld Bob\n"
				+ "sudo Alice kopfgeld Bob x\nsudo Alice kopfgeld Bob 1e400\nsudo Alice kopfgeld Alice 20\n"
				+ "sudo Alice kopfgeld Dora 20\nsudo Alice kopfgeld Bob 1\nsudo Alice kopfgeld Bob 500\nmoney Alice\n");
		// The leading 100.0 comes from SETUP's money line, and the later messages follow the
		// commands in order. "x" and "1e400" give the same refusal, and the balance ends unchanged
		// at 100.
		assertTrue(out.replace("[Alice] [Kopfgeld] ", "").contains("100.0\n[Kopfgeld] Only players can do that.\n"
				+ "[Bob] No permission.\n/kopfgeld <player> <amount>\nNot a number.\nNot a number.\nNot on yourself.\n"
				+ "Player not online.\nBelow the minimum bounty.\nNot enough money.\nAlice has 100.0\n"));
	}

	@Test
	void killerClaimsBountyOnce() throws Exception {
		String out = run(SETUP + "sudo Alice kopfgeld Bob 20\nkill Bob\nkill Bob Alice\nkill Bob Alice\nmoney Alice\n");
		// The kill with no killer pays nothing, the first kill by Alice returns her 20 (80 + 20 =
		// 100), and the second pays nothing.
		assertTrue(out.contains("on Bob.\n[Broadcast] [Kopfgeld] Alice killed Bob for 20.0.\nAlice has 100.0\n"));
		assertEquals(0, bounty("Bob"));
	}

	@Test
	void keepsFractionalBounties() throws Exception {
		Files.createDirectories(Path.of("plugins/Kopfgeld"));
		// The file is written before the session, so its value is read instead of the bundled
		// minimum.
		Files.writeString(Path.of("plugins/Kopfgeld/config.yml"), "bounty_min: 0.5");
		String out = run(SETUP + "sudo Alice kopfgeld Bob 0.5\nkill Bob Alice\nmoney Alice\n");
		assertTrue(out.contains("Alice killed Bob for 0.5.\nAlice has 100.0\n"));
		Files.writeString(Path.of("plugins/Kopfgeld/config.yml"), "bounty_min: 5.5");
		// Bob's file from the first session remains after the kill, so with a minimum of 5.5 the
		// raises give 5.7 + 6 = 11.7.
		assertTrue(run(SETUP + "sudo Alice kopfgeld Bob 5.7\nsudo Alice kopfgeld Bob 6\n").contains("Bob is now worth 11.7."));
	}

	@Test
	void announcesBountyOnJoin() throws Exception {
		String out = run(SETUP + "join Carl\nperm Carl Bounty.notify\nsudo Alice kopfgeld Bob 5\njoin Bob\n"
				+ "sudo Alice kopfgeld Bob 15\njoin Bob\n");
		assertEquals(1, out.split("joined").length - 1);
		assertTrue(out.contains("[Carl] [Kopfgeld] Bob joined, worth 20.0."));
		Files.writeString(Path.of("plugins/Kopfgeld/config.yml"), "broadcast_bounty_on_join: false");
		// Bob's saved 20.0 still exists from the first session, yet nothing is announced once the
		// flag is false.
		assertFalse(run("join Carl\nperm Carl Bounty.notify\njoin Bob\n").contains("joined"));
	}
}
