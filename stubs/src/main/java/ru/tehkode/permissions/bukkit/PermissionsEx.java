/*
 * onEnable only creates an empty manager, unlike the real plugin.
 */
package ru.tehkode.permissions.bukkit;

import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import ru.tehkode.permissions.PermissionManager;

/** Stand-in for the PermissionsEx plugin. */
public class PermissionsEx extends JavaPlugin {
	private static PermissionManager manager;

	public PermissionsEx() { initialize(null, new PluginDescriptionFile("PermissionsEx", "1.0"), null); }

	public void onEnable() { manager = new PermissionManager(); }

	public static PermissionManager getPermissionManager() { return manager; }
}
