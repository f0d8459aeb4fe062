// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.util.Map;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

	Object config = new Yaml().load(JavaPlugin.class.getResourceAsStream("/config.yml"));

	public void onEnable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		return false;
	}

	public JavaPlugin getConfig() {
		return this;
	}

	public String getString(String path) {
		return (String) get(path);
	}

	/**
	 * A missing key throws here, while Bukkit's getInt returns 0.
	 */
	public int getInt(String path) {
		return (Integer) get(path);
	}

	Object get(String path) {
		Object value = config;
		for (String key : path.split("\\."))
			value = ((Map<?, ?>) value).get(key);
		return value;
	}

}
