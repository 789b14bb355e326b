/*
 * Unlike Bukkit's, loadPlugin also takes a class directory, enablePlugin runs onEnable even when
 * the plugin is already enabled, and registerEvent ignores priority and plugin.
 */
package org.bukkit.plugin;

import java.io.*;
import java.net.*;
import java.util.*;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for Bukkit's PluginManager: loads, enables and disables plugins, delivers events. */
public class PluginManager {
	private final Server server;
	private final List<String> enabled = new ArrayList<>();
	private final List<Event.Type> types = new ArrayList<>();
	private final List<PlayerListener> listeners = new ArrayList<>();

	public PluginManager(Server server) { this.server = server; }

	public JavaPlugin loadPlugin(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
		YamlConfiguration yml = YamlConfiguration.loadConfiguration(
			new InputStreamReader(loader.findResource("plugin.yml").openStream(), "UTF-8"));
		String name = yml.getString("name");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass(yml.getString("main")).getConstructor().newInstance();
		plugin.initialize(server, new PluginDescriptionFile(name, yml.getString("version")), new File("plugins", name));
		return plugin;
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugin.onEnable();
		enabled.add(plugin.getDescription().getName());
	}

	public void disablePlugin(JavaPlugin plugin) {
		enabled.remove(plugin.getDescription().getName());
		plugin.onDisable();
	}

	public boolean isPluginEnabled(String name) { return enabled.contains(name); }

	public void registerEvent(Event.Type type, PlayerListener listener, Event.Priority priority, JavaPlugin plugin) {
		types.add(type);
		listeners.add(listener);
	}

	public void callEvent(Event event) {
		for (int i = 0; i < listeners.size(); i++) {
			if (types.get(i) != event.getType()) continue;
			if (event instanceof PlayerJoinEvent join) listeners.get(i).onPlayerJoin(join);
			else listeners.get(i).onPlayerGameModeChange((PlayerGameModeChangeEvent) event);
		}
	}
}
