/*
 * Unlike Bukkit, nothing here removes a player; each join adds one and fires PlayerJoinEvent.
 */
package org.bukkit;

import java.util.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.*;
import org.bukkit.plugin.PluginManager;

/** Stand-in for a Minecraft server: online players, joins and game mode changes. */
public class Server {
	private final List<Player> online = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager(this);

	public Player[] getOnlinePlayers() { return online.toArray(new Player[0]); }
	public PluginManager getPluginManager() { return pluginManager; }

	public void join(Player player) {
		online.add(player);
		pluginManager.callEvent(new PlayerJoinEvent(player));
	}

	public void changeGameMode(Player player, GameMode mode) {
		pluginManager.callEvent(new PlayerGameModeChangeEvent(player, mode));
		player.setGameMode(mode);
	}
}
