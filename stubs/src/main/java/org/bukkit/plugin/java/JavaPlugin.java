/*
 * Unlike Bukkit's, getConfig adds no defaults from the jar, and saveConfig throws instead of
 * logging a failed save.
 */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

/** Stand-in for Bukkit's JavaPlugin: its server, description and config.yml. */
public abstract class JavaPlugin {
	private Server server;
	private PluginDescriptionFile description;
	private File configFile;
	private FileConfiguration config;

	public final void initialize(Server server, PluginDescriptionFile description, File folder) {
		this.server = server;
		this.description = description;
		configFile = new File(folder, "config.yml");
	}

	public void onEnable() {}
	public void onDisable() {}
	public Server getServer() { return server; }
	public PluginDescriptionFile getDescription() { return description; }

	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			if (configFile.exists()) config.load(configFile);
		}
		return config;
	}

	public void saveConfig() {
		configFile.getParentFile().mkdirs();
		try { getConfig().save(configFile); } catch (IOException e) { throw new UncheckedIOException(e); }
	}
}
