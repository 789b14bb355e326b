/*
 * Loads the plugin from args[0], joins players, switches Bob to creative, and prints list names
 * before and after disabling.
 */
package example;

import java.io.File;
import org.bukkit.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import ru.tehkode.permissions.bukkit.PermissionsEx;

/** Does a Minecraft server's part for the example, given the plugin's jar. */
public class ExampleServer {
	public static void main(String[] args) throws Exception {
		Server server = new Server();
		PluginManager plugins = server.getPluginManager();
		Player steve = new Player("Steve", false);
		server.join(steve);
		plugins.enablePlugin(new PermissionsEx());
		PermissionsEx.getPermissionManager().getUser(steve).setPrefix("&a[Mod]");
		JavaPlugin plugin = plugins.loadPlugin(new File(args[0]));
		plugins.enablePlugin(plugin);
		Player bob = new Player("Bob", false, "prefixedplayerlist.prefix.team_b");
		server.join(new Player("Admin", true));
		server.join(bob);
		server.join(new Player("ExamplePlayer", false));
		server.changeGameMode(bob, GameMode.CREATIVE);
		for (Player player : server.getOnlinePlayers()) System.out.println(player.getPlayerListName());
		plugins.disablePlugin(plugin);
		for (Player player : server.getOnlinePlayers()) System.out.println(player.getPlayerListName());
	}
}
