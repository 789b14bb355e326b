package ru.tehkode.permissions;

import java.util.HashMap;
import java.util.Map;
import org.bukkit.entity.Player;

/** Stand-in for PermissionsEx's PermissionManager: one user a player. */
public class PermissionManager {
	private final Map<String, PermissionUser> users = new HashMap<>();

	public PermissionUser getUser(Player player) {
		return users.computeIfAbsent(player.getName(), name -> new PermissionUser());
	}
}
