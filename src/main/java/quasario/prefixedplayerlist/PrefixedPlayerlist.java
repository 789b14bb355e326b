package quasario.prefixedplayerlist;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.GameMode;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class PrefixedPlayerlist extends JavaPlugin {

	private final PPPlayerListener playerListener = new PPPlayerListener(this);
	public PluginDescriptionFile pdfFile;

	public boolean pplUsePEX = false; // do we have PEX?
	public PermissionManager pexPerMan; // our PEX manager
	protected FileConfiguration config; // our config manager
	Log log = new Log(); // our log manager

	public void onDisable () {
		// set playerlist names back to their displaynames
		Player[] playerlist = getServer().getOnlinePlayers();
		for (Player p : playerlist) {
			// A blank display name falls back to the account name, as in updatePlayerlistEntry.
			if (p.getDisplayName().equals("")) {p.setPlayerListName(p.getName());} // set list name
			else {p.setPlayerListName(p.getDisplayName());}
		}
		log.info("Plugin unloaded");
	}

	/**
	 * Order matters: the config is loaded before checkPEX reads it, and PEX is resolved before any
	 * entry is built. The final pass covers players already online, who raise no join event.
	 */
	public void onEnable () {
		pdfFile = this.getDescription(); // get plugin description
		log.info("version "+pdfFile.getVersion()+" loaded"); // print out loaded message

		initConf(); // load our config
		checkPEX(); // check if we can pull PEX prefixes
		versionCheck(); // check for newest version

		// register our events
		getServer().getPluginManager().registerEvent(Event.Type.PLAYER_GAME_MODE_CHANGE, playerListener, Event.Priority.Monitor, this); // when changing gamemode
		getServer().getPluginManager().registerEvent(Event.Type.PLAYER_JOIN, playerListener, Event.Priority.Monitor, this); // when logging in
		updateAllEntries(); // and finally, update all entries
	}
	/**
	 * Builds the list name from the mode, op, default and custom prefixes, then the name. A prefix
	 * over 10 characters is dropped with a warning. The result never exceeds 16 characters.
	 */
	public void updatePlayerlistEntry (Player player, GameMode gameMode) {
		String p_default = "";
		String p_op = "";
		String p_mode = "";
		String p_custom = "";

		String p_name = player.getDisplayName(); // get the name
		if (p_name.equals("")) {p_name = player.getName();} // if it's empty, set it to something meaningful

		if (!pplUsePEX) { // if we are NOT to use pex
			Set<String> prefixes = config.getConfigurationSection("prefixgroups.custom").getKeys(false);
			// Keys are walked in config order, and the first group the player has permission for
			// wins.
			for (String group : prefixes) { // for each group in config
				if (player.hasPermission("prefixedplayerlist.prefix."+group)) { // if user has the permission for a particular group
					p_custom = config.getConfigurationSection("prefixgroups.custom").getString(group); // get the prefix from config
					break; // break so we don't loop more than we need to
				}
			}
		}
		else { // so we can use PEX, and we want to!
			p_custom = pexPerMan.getUser(player).getPrefix(); // make the custom one my pex one
		}

		p_default = config.getConfigurationSection("prefixgroups.general").getString("default"); // get the default prefix

		if (player.isOp()) { // is user opped?
			p_op = config.getConfigurationSection("prefixgroups.general").getString("op"); // if so, we get the prefix
		}
		if (gameMode == GameMode.CREATIVE) { // creative?
			p_mode = config.getConfigurationSection("prefixgroups.general").getString("creative");
		} else if (gameMode == GameMode.SURVIVAL) { // what about survival?
			p_mode = config.getConfigurationSection("prefixgroups.general").getString("survival");
		}
		
		if (config.getConfigurationSection("options").getBoolean("useColourOnly")) { // we are to use colour only?
			// Reduces the custom prefix to its first colour code, e.g. '&c[A]' gives '&c'. With no
			// code it becomes empty. This runs before '&' is converted, so both forms match.
			String patternStr = "([§|&][0-9|a-f])"; // a single colour code
			Pattern pattern = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(p_custom);
			boolean matchFound = matcher.find(); // search for matches
			if (matchFound) {
				p_custom = matcher.group(0); // replace group with only the first match
			}
			else {p_custom = "";} // or nothing at all - if the whole thing is to be nothing
		}

		String prefix = p_mode+p_op+p_default+p_custom; // put all prefixes together
		prefix = prefix.replace("&","§"); // simple colour support
		// A missing config key yields null, which concatenation turns into the text 'null'. A
		// literal 'null' inside a configured prefix is removed too.
		prefix = prefix.replace("null",""); // strip "null" texts left over from missing prefixes
		// Example with the defaults, for an op in creative: '&9C&f' + '&4' gives '§9C§f§4' (7
		// chars), so 'Steve' becomes '§9C§f§4Steve§f' (14 chars).
		if (prefix.length() < 11) {p_name = prefix+p_name+"§f";} // add prefix, name, reset colour
		else {log.warning("Prefix '"+prefix+"' for player '"+player.getName()+"' is too long (>10)");} // but first check if the prefixes aren't too long...
		
		// so now we have either "nick" or "prefix nick" depending on whether they are fitting. but we need to make them fit!
		if (p_name.length() > 16) {p_name = p_name.substring(0,14)+"..";} // so throw away 2 last chars and add dots as a hint

		player.setPlayerListName(p_name); // aaaand finally - we update the list
	}
	public void updateAllEntries() {
		Player[] playerlist = getServer().getOnlinePlayers(); // get all online players
		for (Player p : playerlist) { // and do all the configged stuff for each of them
			updatePlayerlistEntry(p, p.getGameMode());
		}
	}
	public void checkPEX() {
		boolean pexuse = config.getConfigurationSection("options").getBoolean("usePEXPrefix"); // whether we are to use PEX or not
		boolean pexena = getServer().getPluginManager().isPluginEnabled("PermissionsEx"); // checks whether we CAN use PEX
		// PEX is hooked only when it is both configured and enabled. pexPerMan is set only here.
		// Otherwise pplUsePEX stays false and the config groups are used.
		if (pexuse && pexena) {
			pexPerMan = PermissionsEx.getPermissionManager(); // gets a PEX permissionmanager	
			log.info("Hooked into PermissionsEX");
			pplUsePEX = true;
		}
		else if (!pexuse && pexena) {
			log.info("PermissionsEX are available. You can use their prefixes, but you'd have to update my config.");
		}
		else if (pexuse && !pexena) {
			log.warning("PermissionsEX not found. This method of obtaining prefixes is now disabled. Please update your config or enable PEX.");
		}
	}
	public void initConf() {
		config = this.getConfig();
		// Defaults are written only when the 'pplconfig' marker is absent. An existing file is
		// never altered, even if keys are missing.
		if (!config.isSet("pplconfig")) {
			log.info("Creating default config file");

			config.set("pplconfig", true); // marks the config as already created

			config.createSection("options"); // section with options
			config.set("options.usePEXPrefix", false); // should we use PEX for prefixes?
			config.set("options.useColourOnly", false); // use only the first colour code of the custom prefix

			config.createSection("prefixgroups"); // prefix definition for custom and general prefixes
			config.createSection("prefixgroups.general"); // the general ones are...
			config.set("prefixgroups.general.default", ""); // empty by default
			config.set("prefixgroups.general.op", "&4"); // prefix for opped players
			config.set("prefixgroups.general.creative", "&9C&f"); // and this is the first of the two mode-based ones
			config.set("prefixgroups.general.survival", ""); // this is just here just so you can use it if you want to

			config.createSection("prefixgroups.custom"); // and this is where we enter our groups definition (dependant on permissions)
			config.set("prefixgroups.custom.team_a", "[A]"); // sample data
			config.set("prefixgroups.custom.team_b", "[B]"); // sample data number two

			config.getDefaults();

			saveConfig(); // and actually save them
		}
	}
	public void versionCheck () {
		// The version must hold only digits and dots, e.g. '1.2.3' gives 123. This parse sits
		// outside the try, so any other character throws out of onEnable.
		InputStream is = null; int verzia = Integer.parseInt(pdfFile.getVersion().replace(".",""));
		try {
			URL u = new URL("http://plugins.example/query.php?v="+verzia+"&p="+pdfFile.getName());
			is = u.openStream();
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String s;
			while ((s = br.readLine()) != null) {
				log.info(s);
			}
			is.close();
		}
		catch (Exception e) {
			log.info("Couldn't check version freshness");
		}
	}
}
