/*
 * Runs the PrefixedPlayerlist plugin from target/classes on a Server and checks the list names it
 * sets on join and on game mode change, and across disable and enable. Each enable builds a new
 * Server and a new plugin instance, so config.yml is read again from disk. Log lines and player
 * messages collect in logged.
 */
package quasario.prefixedplayerlist;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import example.UpdateServer;
import java.io.File;
import java.nio.file.*;
import java.util.*;
import java.util.logging.*;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.junit.*;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class PrefixedPlayerlistTest {
	static final String TEAM_A = "prefixedplayerlist.prefix.team_a";
	final Path config = Path.of("plugins/PrefixedPlayerlist/config.yml");
	final List<String> logged = new ArrayList<>();
	Server server;
	PrefixedPlayerlist plugin;

	/**
	 * Runs before and after each test, so each one starts without config.yml and the plugin writes
	 * its defaults.
	 */
	@Before
	@After
	public void deleteConfig() throws Exception {
		Files.deleteIfExists(config);
	}

	@Before
	public void setUp() {
		// Keeps each message from its 23rd character on, so the assertions see only what follows
		// the first 22.
		Logger.getLogger("Minecraft").addHandler(new StreamHandler() {
			public void publish(LogRecord record) { logged.add(record.getMessage().substring(22)); }
		});
		// Sets the JVM's HTTP proxy to localhost port 1; versionCheckLogsTheUpdateServersAnswer
		// swaps in UpdateServer's port.
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "1");
	}

	void enable(boolean withPEX) throws Exception {
		server = new Server();
		// PermissionsEx is enabled first, so it already counts as enabled when the plugin's
		// onEnable runs.
		if (withPEX) server.getPluginManager().enablePlugin(new PermissionsEx());
		plugin = (PrefixedPlayerlist) server.getPluginManager().loadPlugin(new File("target/classes"));
		server.getPluginManager().enablePlugin(plugin);
	}

	String join(Player player) {
		server.join(player);
		return player.getPlayerListName();
	}

	@Test
	public void writesDefaultConfigAndKeepsEdits() throws Exception {
		enable(false);
		String written = Files.readString(config);
		assertTrue(written.contains("op: '&4'"));
		// The second enable reads the edited file, so the plugin keeps an existing config rather
		// than rewriting it.
		Files.writeString(config, written.replace("'&4'", "'&c'"));
		enable(false);
		assertEquals("§cAdmin§f", join(new Player("Admin", true)));
	}

	@Test
	public void joinGameModeGreetingDisableAndEnable() throws Exception {
		enable(false);
		assertEquals("§4Admin§f", join(new Player("Admin", true)));
		Player both = new Player("Both", false, "prefixedplayerlist.prefix.team_b", TEAM_A);
		// Holding both team_a and team_b gives team_a's '[A]'.
		assertEquals("[A]Both§f", join(both));
		server.changeGameMode(both, GameMode.CREATIVE);
		assertEquals("§9C§f[A]Both§f", both.getPlayerListName());
		join(new Player("ExamplePlayer", false) {
			public void sendMessage(String message) { logged.add(message); }
		});
		assertTrue(logged.contains("§4-§c!§4- §eServer pouziva plugin §9PrefixedPlayerlist §everze §91.0"));
		// Disabling restores the plain names, and enabling again reapplies the prefixes, creative
		// marker included.
		server.getPluginManager().disablePlugin(plugin);
		assertEquals("Both", both.getPlayerListName());
		server.getPluginManager().enablePlugin(plugin);
		assertEquals("§9C§f[A]Both§f", both.getPlayerListName());
	}

	@Test
	public void usePEXPrefixOnlyWhenPEXIsEnabled() throws Exception {
		enable(false);
		plugin.config.set("options.usePEXPrefix", true);
		plugin.saveConfig();
		enable(true);
		Player mod = new Player("Mod", false, TEAM_A);
		PermissionsEx.getPermissionManager().getUser(mod).setPrefix("&a[M]");
		assertEquals("§a[M]Mod§f", join(mod));
		// A new server without PermissionsEx: the same saved option falls back to team_a's prefix.
		enable(false);
		assertEquals("[A]Mod§f", join(mod));
	}

	@Test
	public void colourOnlyTooLongPrefixAndLongName() throws Exception {
		enable(false);
		// Set in memory only, yet the next join already uses it.
		plugin.config.set("prefixgroups.custom.team_a", "[Team AB]");
		assertEquals("Ann", join(new Player("Ann", true, TEAM_A)));
		// '§4[Team AB]' has 11 characters, over 10, so the name stays bare.
		assertTrue(logged.contains("Prefix '§4[Team AB]' for player 'Ann' is too long (>10)"));
		// The 16 expected characters are the first 14 of '§4Seventeen_letters' plus '..', with no
		// §f.
		assertEquals("§4Seventeen_le..", join(new Player("Seventeen_letters", true)));
		plugin.config.set("options.useColourOnly", true);
		plugin.config.set("prefixgroups.custom.team_a", "[&2A&3]");
		// Colour-only mode keeps just the first colour code, &2.
		assertEquals("§2Ann§f", join(new Player("Ann", false, TEAM_A)));
		assertEquals("Bob§f", join(new Player("Bob", false, "prefixedplayerlist.prefix.team_b")));
	}

	@Test
	public void versionCheckLogsTheUpdateServersAnswer() throws Exception {
		HttpServer updates = UpdateServer.start(0, 11);
		// UpdateServer becomes the HTTP proxy, so it receives the plugin's query.
		System.setProperty("http.proxyPort", "" + updates.getAddress().getPort());
		enable(false);
		// The server stops right after enable, so the assertion needs the check to finish within
		// enable; the next enable cannot connect.
		updates.stop(0);
		assertTrue(logged.contains("PrefixedPlayerlist: version 11 is out"));
		enable(false);
		assertTrue(logged.contains("Couldn't check version freshness"));
	}
}
