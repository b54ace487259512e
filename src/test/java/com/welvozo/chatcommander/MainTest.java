/*
 * Tests the plug-in end to end. Each test wipes plugins/, may write a config.yml, enables Main
 * through org.bukkit.Server with a captured output stream, and feeds it typed lines. Messages are
 * read back from that stream by the "[name] " prefix that each Player puts in front of them. Log
 * files are read from the data folder, which must be plugins/Chat Commander, so the plug-in's name
 * in plugin.yml has to match. Each log line's time stamp is checked and then stripped.
 */
package com.welvozo.chatcommander;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

/** Runs in target/server (set in pom.xml), since the listeners write relative to the working directory. */
public class MainTest {

	/**
	 * Covers every line kind Server.handle knows (join, chat, command, death, quit) over two
	 * players, so each player log should get exactly three of them.
	 */
	private static final String[] EVENTS = { "join Steve", "join Alex", "Steve: hello", "Alex: /pc",
			"death Steve Steve fell from a high place", "quit Alex" };

	/**
	 * Holds all server output in order; JUnit builds a new MainTest for each test, so every test
	 * starts with an empty buffer.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/**
	 * Resolved against the working directory, like the plug-in's own data folder plugins/<name>.
	 */
	private final File data = new File("plugins/Chat Commander");

	@Before
	public void emptyServerFolder() throws IOException {
		if (new File("plugins").exists()) {
			try (Stream<Path> files = Files.walk(Path.of("plugins"))) {
				// Reverse path order puts children before their parents, so each folder is already
				// empty when File.delete reaches it.
				files.sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
			}
		}
	}

	/** Enables Main as the stand-in server loads it, over the given config.yml (none when null), then types the lines. */
	private void start(String config, String... lines) throws Exception {
		// With no config.yml present, enabling must copy the jar's default one.
		if (config != null) {
			data.mkdirs();
			Files.writeString(new File(data, "config.yml").toPath(), config);
		}
		Server server = new Server(new PrintStream(printed, true, StandardCharsets.UTF_8));
		server.load(getClass().getClassLoader());
		for (String line : lines) {
			server.handle(line);
		}
	}

	private List<String> sentTo(String player) {
		// Example: "[Steve] /cc" gives "/cc" for Steve, while the server's own lines such as
		// "Enabled ..." have no prefix and drop out.
		String prefix = "[" + player + "] ";
		return printed.toString(StandardCharsets.UTF_8).lines().filter(line -> line.startsWith(prefix))
				.map(line -> line.substring(prefix.length())).collect(Collectors.toList());
	}

	private void assertCleared(String banner, List<String> lines) {
		// 106 = 101 blank lines plus the five banner lines, so this holds for exactly one clear
		// per player.
		assertEquals(106, lines.size());
		assertEquals(Collections.nCopies(101, ""), lines.subList(0, 101));
		// Index 103 is the third banner line: 101 is the first rule, 102 blank, 103 the text, 104
		// blank, 105 the closing rule.
		assertEquals(banner, lines.get(103));
	}

	/** The file's lines with their time stamps removed, failing where a stamp is missing. */
	private List<String> logged(String stamp, String file) throws IOException {
		List<String> lines = Files.readAllLines(new File(data, "logs/" + file).toPath());
		// String.matches must match the whole line, so stamp has to match at the start; on failure
		// the message shows every line.
		assertTrue(lines.toString(), lines.stream().allMatch(line -> line.matches(stamp + ".*")));
		// Example: a line "[dd/dd/dd dd:dd:dd] Steve joined the server." becomes "Steve joined the
		// server.".
		return lines.stream().map(line -> line.replaceFirst(stamp, "")).collect(Collectors.toList());
	}

	@Test
	public void enablingAFreshFolderWritesConfigFromTheJarAndMakesTheLogFolders() throws Exception {
		start(null);
		byte[] fromJar = getClass().getResourceAsStream("/config.yml").readAllBytes();
		// The copy must be byte for byte, which the data folder's being wiped beforehand makes
		// checkable.
		assertEquals(new String(fromJar, StandardCharsets.UTF_8), Files.readString(new File(data, "config.yml").toPath()));
		assertTrue(new File(data, "logs/Player Logs").isDirectory());
		assertTrue(new File(data, "logs/Date Logs").isDirectory());
	}

	@Test
	public void enablingOverAConfigKeepsItAndRegistersOnlyTheFlaggedFeatures() throws Exception {
		String config = "clearchat: false\nplayer: true\nglobal: false\n";
		start(config, "join Steve", "Steve: /cc", "Steve: /pc");
		assertEquals(config, Files.readString(new File(data, "config.yml").toPath()));
		// Without executors the server only answers with each command's usage.
		assertEquals(List.of("/cc", "/pc"), sentTo("Steve"));
		// The join plus the two command lines; the player log is the only one switched on.
		assertEquals(3, Files.readAllLines(new File(data, "logs/Player Logs/Steve.txt").toPath()).size());
		// list() would give null without the folder, so the folder must still be made even with
		// global logging off.
		assertEquals(0, new File(data, "logs/Date Logs").list().length);
	}

	@Test
	public void clearChatClearsEveryOnlinePlayer() throws Exception {
		// Only Steve types /cc, so Alex's full 106 lines prove the clear reaches everyone online.
		start(null, "join Steve", "join Alex", "Steve: /cc");
		assertCleared("The chat has been cleared", sentTo("Steve"));
		assertCleared("The chat has been cleared", sentTo("Alex"));
	}

	@Test
	public void privateClearOnlyClearsItsSender() throws Exception {
		start(null, "join Steve", "join Alex", "Alex: /pc");
		assertCleared("Your private chat has been cleared", sentTo("Alex"));
		// Steve must be sent nothing at all, not even the banner.
		assertEquals(List.of(), sentTo("Steve"));
	}

	@Test
	public void playerLogGetsEachEventInThatPlayersFile() throws Exception {
		start(null, EVENTS);
		// Two digits for each part, as [dd/dd/dd dd:dd:dd], then a space.
		String stamp = "\\[\\d\\d/\\d\\d/\\d\\d \\d\\d:\\d\\d:\\d\\d\\] ";
		// Steve's file holds his join, chat (prefixed "Chat Message: ") and death; Alex's holds
		// the command (prefixed "Command: ") and the quit.
		assertEquals(List.of("Steve joined the server.", "Chat Message: hello", "Steve fell from a high place"),
				logged(stamp, "Player Logs/Steve.txt"));
		assertEquals(List.of("Alex joined the server.", "Command: /pc", "Alex left the server."),
				logged(stamp, "Player Logs/Alex.txt"));
	}

	@Test
	public void dateLogGetsEveryEventInTheDaysFile() throws Exception {
		start(null, EVENTS);
		// A folder named by month number, full month name and year, holding one file per day named
		// by weekday, day and month, in the default locale.
		String day = LocalDate.now().format(DateTimeFormatter.ofPattern("MM-MMMM-yyyy/EEEE dd MMMM"));
		// The day's file keeps all six events in order, with chat and commands as "name: text" and
		// only a time, no date, in the stamp.
		assertEquals(List.of("Steve joined the server.", "Alex joined the server.", "Steve: hello", "Alex: /pc",
				"Steve fell from a high place", "Alex left the server."),
				logged("\\[\\d\\d:\\d\\d:\\d\\d\\] ", "Date Logs/" + day + ".txt"));
	}

	@Test
	public void withBothLogFlagsOffNoFileIsWritten() throws Exception {
		start("clearchat: true\nplayer: false\nglobal: false\n", EVENTS);
		try (Stream<Path> files = Files.walk(new File(data, "logs").toPath())) {
			// Files.walk also lists the log folders, so only regular files count; the folders may
			// exist as long as they stay empty.
			assertTrue(files.noneMatch(Files::isRegularFile));
		}
	}

}
