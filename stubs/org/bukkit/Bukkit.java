// Stand-in for a Minecraft server and its console.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.Timer;
import java.util.TimerTask;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {

	static Bukkit server;

	Map<String, Map<String, String>> commands;
	JavaPlugin plugin;
	Listener listener;
	Timer timer = new Timer(true);
	Map<String, Player> players = new LinkedHashMap<>();

	public Bukkit() throws Exception {
		server = this;
		Map<String, Object> yml = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
		commands = (Map<String, Map<String, String>>) yml.get("commands");
		plugin = (JavaPlugin) Class.forName((String) yml.get("main")).newInstance();
		plugin.onEnable();
	}

	public static Bukkit getServer() {
		return server;
	}

	public Bukkit getPluginManager() {
		return this;
	}

	public static Bukkit getScheduler() {
		return server;
	}

	public static Iterable<Player> getOnlinePlayers() {
		return server.players.values();
	}

	public static Player getPlayer(String name) {
		return server.players.get(name);
	}

	/**
	 * Keeps only the last listener given, while Bukkit keeps every registered one.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		this.listener = listener;
	}

	/**
	 * Runs the task on a Timer thread rather than the server's main thread as Bukkit does, and
	 * returns no task id.
	 */
	public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				task.run();
			}
		}, delay * 50, period * 50);
	}

	/**
	 * Ignores the plugin and cancels every task, where Bukkit cancels only that plugin's tasks.
	 */
	public void cancelTasks(JavaPlugin plugin) {
		timer.cancel();
		timer = new Timer(true);
	}

	void run(String line) throws Exception {
		String[] words = line.split(" ");
		if (words[0].equals("join")) {
			players.put(words[1], new Player(words[1]));
			return;
		}
		CommandSender sender = new CommandSender("CONSOLE");
		if (words[0].endsWith(":")) {
			sender = getPlayer(words[0].replace(":", ""));
			line = line.substring(words[0].length() + 1);
			words = line.split(" ");
		}
		if (line.startsWith("/")) {
			String name = words[0].substring(1);
			if (!plugin.onCommand(sender, new Command(name), name, Arrays.copyOfRange(words, 1, words.length)))
				sender.sendMessage(commands.get(name).get("usage"));
			return;
		}
		AsyncPlayerChatEvent event = new AsyncPlayerChatEvent((Player) sender, line);
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class))
				method.invoke(listener, event);
		for (Player player : getOnlinePlayers())
			player.sendMessage("<" + sender.getName() + "> " + event.getMessage());
	}

	public static void main(String[] args) throws Exception {
		new Bukkit();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine())
			server.run(in.nextLine());
	}

}
