/*
 * Runs scripted console sessions of a server in a separate JVM and checks the lines it prints and
 * the YAML files it leaves under plugins/Varo. fresh gives each test an empty folder named after
 * the test, run feeds a script to the server there and waits for its output, and data, has and
 * lacks inspect the result. A test that calls run twice reuses the folder, so the second session
 * sees only what the first saved to disk. A bare mark word, which the console echoes as unknown,
 * splits the output at a known tick.
 */
package varo.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestInfo;

/** Each run starts the stand-in server's console in a fresh JVM, in a working folder under target/work. */
class varoTest {
	File dir;

	@BeforeEach
	void fresh(TestInfo info) throws IOException {
		dir = new File("target/work/" + info.getTestMethod().get().getName());
		if (dir.exists()) {
			try (Stream<Path> files = Files.walk(dir.toPath())) {
				// Reverse order deletes each file before the folder holding it, so every folder is
				// already empty when its turn comes.
				files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		}
		dir.mkdirs();
	}

	/** Feeds the console these lines, split at "; ", then stop; returns what it printed. */
	String run(String lines) throws IOException {
		// Uses the same java as the test JVM and the class path Surefire sets; stderr is merged
		// into stdout so that stack traces also reach has and lacks.
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("surefire.test.class.path"), "org.bukkit.Server").directory(dir).redirectErrorStream(true).start();
		try (OutputStream in = p.getOutputStream()) {
			// Example: "login Alice; op Alice" goes out as three lines, login Alice, op Alice and
			// stop; closing the stream ends the console's input even if stop is never read.
			in.write((lines.replace("; ", "\n") + "\nstop\n").getBytes(StandardCharsets.UTF_8));
		}
		// Blocks until the process exits and closes its output; there is no timeout, so a console
		// that never stops hangs the test.
		return new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	String data(String name) throws IOException {
		return Files.readString(dir.toPath().resolve("plugins/Varo/" + name));
	}

	static void has(String out, String... parts) {
		for (String part : parts) assertTrue(out.contains(part), part + " missing in:\n" + out);
	}

	static void lacks(String out, String... parts) {
		for (String part : parts) assertFalse(out.contains(part), part + " found in:\n" + out);
	}

	@Test
	void enable() throws IOException {
		String out = run("login Alice; op Alice; Alice /add; Alice /setSpawn; Alice /strike; Alice /start Bob");
		has(out, "border 2000.0", "enabled Varo", "to Alice: Verwende /add [Player]", "to Alice: Verwende /setSpawn [Player]", "to Alice: Verwende /strike [Player]", "to Alice: Verwende /start");
		for (String name : new String[] {"striks.yml", "start.yml", "chest.yml"}) assertTrue(new File(dir, "plugins/Varo/" + name).exists(), name);
	}

	@Test
	void restart() throws IOException {
		run("login Alice; op Alice; console /add Bob; Alice /add Carl; login Bob; console /start; place Bob chest 5 64 5; console /strike Bob; console /strike Bob; quit Bob; login Bob");
		has(data("striks.yml"), "Bob: 3");
		// A fresh JVM in the same folder, so only the saved files carry over; tick 300 is 15
		// seconds at 20 ticks a second.
		String out = run("login Bob; login Carl; login Dora; place Carl stone 1 64 1; place Carl chest 5 64 5; tick 300; interact Bob 5 64 5; place Bob chest 6 64 6");
		has(out, "join: §2Der Spieler §cBob", "join: §2Der Spieler §cCarl", "login refused Dora", "placed Carl stone", "interact Bob 5.0 64.0 5.0 allowed");
		lacks(out, "inventory cleared Bob");
		has(data("chest.yml"), "BobX: 5");
	}

	@Test
	void building() throws IOException {
		String out = run("login Alice; op Alice; login Bob; place Bob stone 1 64 1; place Alice stone 2 64 2; break Bob 2 64 2; break Alice 2 64 2; console /start; place Bob stone 1 64 1; break Bob 1 64 1");
		has(out, "place refused Bob stone 1.0", "placed Alice stone", "break refused Bob stone 2.0", "broke Alice stone", "placed Bob stone 1.0", "broke Bob stone 1.0");
	}

	@Test
	void chests() throws IOException {
		// Bob's saved chest must be the one at 8, placed after /start, not the one at 7; Alice's
		// entry stays at 5 despite her second chest at 6.
		String out = run("login Alice; login Bob; place Bob chest 7 64 7; console /start; place Alice chest 5 64 5; place Alice chest 6 64 6; interact Bob 5 64 5; break Bob 5 64 5; place Bob chest 8 64 8; interact Alice 5 64 5; break Alice 5 64 5");
		has(data("chest.yml"), "AliceX: 5", "BobX: 8");
		has(out, "to Bob: Diese Kiste ist gechützt", "interact Bob 5.0 64.0 5.0 refused", "break refused Bob chest", "interact Alice 5.0 64.0 5.0 allowed", "broke Alice chest 5.0");
	}

	@Test
	void playTime() throws IOException {
		// Alice logs in at tick 0 and Bob at tick 20; the mark falls at tick 18299 and 40 more
		// ticks reach 18339, so both kicks must land in that window, near 915 seconds. Carl and
		// Dora then join together at the default 0 64 0, each close to the other.
		String out = run("login Alice; move Alice 100 64 100; tick 20; login Bob; tick 18279; mark; tick 40; login Carl; login Dora; tick 18320; login Alice; tick 40");
		lacks(out.substring(0, out.indexOf("unknown: mark")), "kick");
		for (String p : new String[] {"Alice", "Bob"}) {
			has(out, "to " + p + ": §2Du hast noch 1 Minute", "to " + p + ": §2Du hast noch eine halbe Minute", "kick " + p + ": §eZeit ist um", "quit: §d[MiniVARO]§3Der Spieler " + p + " wurde gekickt");
			for (int s = 0; s < 4; s++) has(out, "to " + p + ": §2Du hast noch " + s + " Sekunde/n");
		}
		has(out, "to Carl: §c[WARNUNG]Ein Spieler ist zu nahe.", "to Dora: §c[WARNUNG]");
		lacks(out, "kick Carl", "kick Dora", "task error");
		// split gives two pieces only when kick Alice occurs exactly once, since the output ends
		// with stopped; Alice's relogin must not be kicked again.
		assertEquals(2, out.split("kick Alice").length, out);
	}

	@Test
	void add() throws IOException {
		run("login Alice; op Alice; Alice /add Bob; console /add Carl; login Dora; Dora /add Eve");
		has(data("striks.yml"), "Bob: 0", "Carl: 0", "Players: 'Bob, Carl, '");
		lacks(data("striks.yml"), "Eve");
	}

	@Test
	void setSpawn() throws IOException {
		run("login Alice; op Alice; move Alice 10 70 -5; Alice /setSpawn Bob");
		has(data("start.yml"), "BobX: 10.0", "BobY: 70.0", "BobZ: -5.0");
	}

	@Test
	void start() throws IOException {
		// Nothing may report the start after 619 ticks, and it must by tick 620, which is 31
		// seconds at 20 ticks a second.
		String[] out = run("login Alice; op Alice; login Bob; move Alice 3 65 4; Alice /setSpawn Bob; Alice /start; tick 619; mark; tick 1").split("unknown: mark");
		has(out[0], "inventory cleared Alice", "deop Alice", "teleport Alice 0.0 0.0 0.0", "inventory cleared Bob", "teleport Bob 3.0 65.0 4.0");
		for (String s : new String[] {"30", "25", "20", "10", "5", "4", "3", "2"}) has(out[0], "broadcast: §d[MiniVARO]§3Startet in " + s + " Sekunden.");
		has(out[0], "Startet in einer Sekunde.");
		lacks(out[0], "Startet in 15", "Ist gestartet");
		has(out[1], "broadcast: §d[MiniVARO] Ist gestartet");
		// A new session in the same folder must see the game as already started, so that state
		// lives in the saved files.
		has(run("console /start"), "broadcast: §7[MiniVARO] Ist gestartet");
	}

	@Test
	void strike() throws IOException {
		String out = run("login Alice; op Alice; login Bob; Alice /strike Bob; console /strike Bob; console /strike Eve; quit Bob; login Bob; quit Bob; login Bob; console /strike Bob; quit Bob; login Bob");
		assertEquals(2, out.split("inventory cleared Bob").length, out);
		has(out, "ban Bob");
		has(data("striks.yml"), "Bob: 4");
		lacks(data("striks.yml"), "Eve");
	}

	@Test
	void loginGate() throws IOException {
		String out = run("login Dora; op Eve; console /add Bob; console /start; login Bob; login Eve; login Dora");
		has(out, "join: §2Der Spieler §cDora", "join: §2Der Spieler §cBob", "join: §2Der Spieler §cEve", "login refused Dora: §cDu bist nicht zugelassen zu diesem projekt");
		has(data("striks.yml"), "Dora: 4");
	}

	@Test
	void join() throws IOException {
		// The split gives three parts: before /start, the first 300 ticks (15 seconds) after it,
		// and the time after that.
		String[] out = run("login Alice; move Alice 5 64 5; damage Alice; interact Alice 1 1 1; quit Alice; console /add Alice; console /start; login Alice; move Alice 7 64 7; damage Alice; interact Alice 1 1 1; tick 300; mark; move Alice 6 64 6; damage Alice; interact Alice 1 1 1").split("Ist gestartet|unknown: mark");
		has(out[0], "to Alice: §dDu bist nun für 15 sekunden geschützt", "join: §2Der Spieler §cAlice §2ist gejoint", "move Alice 5.0", "damage Alice taken", "interact Alice 1.0 1.0 1.0 allowed");
		has(out[1], "teleport Alice 5.0 64.0 5.0", "damage Alice prevented", "interact Alice 1.0 1.0 1.0 refused");
		// Server.act stores a move only when no handler teleported the player, so 7 64 7 never
		// shows while Alice is protected.
		lacks(out[1], "move Alice 7.0");
		has(out[2], "move Alice 6.0", "damage Alice taken", "interact Alice 1.0 1.0 1.0 allowed");
	}

	@Test
	void gameMode() throws IOException {
		String out = run("login Alice; op Alice; gamemode Alice creative; Alice /start; tick 20");
		has(out, "to Alice: [§cMiniVARO]Du darfst deinen Spielmodus nicht ändern", "Startet in 30");
		// Player.setGameMode prints only on a real change, so a missing gamemode line means the
		// change was cancelled.
		lacks(out, "gamemode Alice", "Error");
	}

	@Test
	void death() throws IOException {
		String out = run("login Alice; login Bob; login Carl; console /add Bob; console /start; die Bob Alice; die Carl; login Bob");
		has(out, "death: §bBob §cwurde von §bAlice §cgetötet!", "death: §bCarl §cist gestorben", "broadcast: §cDer Spieler §bBob§c ist ausgeschieden", "kick Bob: §dDu gestorben und bist nun ausgeschieden", "ban Bob", "login refused Bob: banned");
		lacks(out, "wurde gekickt");
		has(data("striks.yml"), "Bob: 4");
		// A new JVM starts with no player banned, so this refusal must rest on saved data.
		has(run("login Bob"), "login refused Bob");
	}

	@Test
	void border() throws IOException {
		// At 20 ticks a second, 864000 ticks are 12 hours; the first part ends one tick short of
		// that and must not shrink the border. Splitting at mark and at each death gives five
		// parts, and the clock reaches 20736000 ticks (12 days) before Carl dies, then runs
		// 8640000 more (5 days).
		String[] out = run("tick 863999; mark; tick 1; login Bob; die Bob; tick 864000; mark; tick 19008000; login Carl; die Carl; tick 8640000").split("unknown: mark|death:");
		lacks(out[0], "border 1950");
		has(out[1], "border 1950.0 in 10 s");
		has(out[2], "border 1700.0 in 10 s");
		has(out[3], "border 600.0 in 10 s");
		lacks(out[4], "border");
	}
}
