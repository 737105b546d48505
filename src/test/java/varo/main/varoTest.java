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
				files.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
			}
		}
		dir.mkdirs();
	}

	/** Feeds the console these lines, split at "; ", then stop; returns what it printed. */
	String run(String lines) throws IOException {
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("surefire.test.class.path"), "org.bukkit.Server").directory(dir).redirectErrorStream(true).start();
		try (OutputStream in = p.getOutputStream()) {
			in.write((lines.replace("; ", "\n") + "\nstop\n").getBytes(StandardCharsets.UTF_8));
		}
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
		String out = run("login Alice; login Bob; console /start; place Alice chest 5 64 5; place Alice chest 6 64 6; interact Bob 5 64 5; break Bob 5 64 5; interact Alice 5 64 5; break Alice 5 64 5");
		has(data("chest.yml"), "AliceX: 5");
		has(out, "to Bob: Diese Kiste ist gechützt", "interact Bob 5.0 64.0 5.0 refused", "break refused Bob chest", "interact Alice 5.0 64.0 5.0 allowed", "broke Alice chest 5.0");
	}

	@Test
	void playTime() throws IOException {
		String out = run("login Alice; move Alice 100 64 100; tick 20; login Bob; tick 18279; mark; tick 40; login Carl; login Dora; tick 18320");
		lacks(out.substring(0, out.indexOf("unknown: mark")), "kick");
		for (String p : new String[] {"Alice", "Bob"}) {
			has(out, "to " + p + ": §2Du hast noch 1 Minute", "to " + p + ": §2Du hast noch eine halbe Minute", "kick " + p + ": §eZeit ist um", "quit: §d[MiniVARO]§3Der Spieler " + p + " wurde gekickt");
			for (int s = 0; s < 4; s++) has(out, "to " + p + ": §2Du hast noch " + s + " Sekunde/n");
		}
		has(out, "to Carl: §c[WARNUNG]Ein Spieler ist zu nahe.", "to Dora: §c[WARNUNG]");
		lacks(out, "kick Carl", "kick Dora");
	}
}
