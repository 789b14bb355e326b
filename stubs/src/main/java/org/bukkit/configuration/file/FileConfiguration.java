/*
 * load declares no exceptions, unlike Bukkit's, which declares IOException and
 * InvalidConfigurationException.
 */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import org.bspfsystems.yamlconfiguration.configuration.MemoryConfiguration;
import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;

/** Stand-in for Bukkit's FileConfiguration: yamlconfiguration reads and writes its YAML. */
public class FileConfiguration extends MemoryConfiguration {
	public void load(File file) {
		YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);
		for (String key : yaml.getKeys(false)) set(key, yaml.get(key));
	}

	public void save(File file) throws IOException {
		YamlConfiguration yaml = new YamlConfiguration();
		for (String key : getKeys(false)) yaml.set(key, get(key));
		yaml.save(file);
	}
}
