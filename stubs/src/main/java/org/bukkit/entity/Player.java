/*
 * Unlike Bukkit's, the display name is always the name, and permissions are fixed when
 * constructed.
 */
package org.bukkit.entity;

import java.util.Set;
import org.bukkit.GameMode;

/** Stand-in for Bukkit's Player. */
public class Player {
	private final String name;
	private final boolean op;
	private final Set<String> permissions;
	private String listName;
	private GameMode gameMode = GameMode.SURVIVAL;

	public Player(String name, boolean op, String... permissions) {
		this.name = name;
		this.op = op;
		this.permissions = Set.of(permissions);
		listName = name;
	}

	public String getName() { return name; }
	public String getDisplayName() { return name; }
	public String getPlayerListName() { return listName; }
	public void setPlayerListName(String listName) { this.listName = listName; }
	public GameMode getGameMode() { return gameMode; }
	public void setGameMode(GameMode gameMode) { this.gameMode = gameMode; }
	public boolean isOp() { return op; }
	public boolean hasPermission(String permission) { return permissions.contains(permission); }
	public void sendMessage(String message) { System.out.println("[to " + name + "] " + message); }
}
