package org.bukkit.event.player;

/** Stand-in for Bukkit's PlayerListener: does nothing until overridden. */
public class PlayerListener {
	public void onPlayerJoin(PlayerJoinEvent event) {}
	public void onPlayerGameModeChange(PlayerGameModeChangeEvent event) {}
}
