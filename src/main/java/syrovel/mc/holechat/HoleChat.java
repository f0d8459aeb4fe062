/*
 * A Bukkit plugin that adds a tagged broadcast command, a repeating auto-broadcast, private
 * messages and chat mentions, each with a sound. onEnable reads three sound choices, the repeat
 * period and the broadcast tag from the config into fields that the commands and the chat listener
 * use later. The /ab command stores its arguments in abs, and the announcer runnable rebroadcasts
 * them every period. A chat message that contains an online player's name plays a sound for that
 * player and highlights the name.
 */
package syrovel.mc.holechat;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class HoleChat extends JavaPlugin implements Listener {

	public Sound husound = Sound.LEVEL_UP;
	public Sound sendsound = Sound.CLICK;
	public Sound annsound = Sound.LEVEL_UP;
	public String[] abs;
	public long period = 600l;
	String tag = "§a[BROADCAST]§c";
	
	
	public void onEnable() {
		Bukkit.getServer().getPluginManager().registerEvents(this, this);
		// Each sound key accepts "levelup", "click", "fizz" or "firework"; any other value falls
		// back to LEVEL_UP.
		switch (getConfig().getString("sounds.announcement")) {
		case "levelup":
			annsound = Sound.LEVEL_UP;
			break;
		case "click":
			annsound = Sound.CLICK;
			break;
		case "fizz":
			annsound = Sound.FIZZ;
			break;
		case "firework":
			annsound = Sound.FIREWORK_BLAST;
			break;
		default:
			annsound = Sound.LEVEL_UP;
		}
		switch (getConfig().getString("sounds.send")) {
		case "levelup":
			sendsound = Sound.LEVEL_UP;
			break;
		case "click":
			sendsound = Sound.CLICK;
			break;
		case "fizz":
			sendsound = Sound.FIZZ;
			break;
		case "firework":
			sendsound = Sound.FIREWORK_BLAST;
			break;
		default:
			sendsound = Sound.LEVEL_UP;
		}
		switch (getConfig().getString("sounds.headsup")) {
		case "levelup":
			husound = Sound.LEVEL_UP;
			break;
		case "click":
			husound = Sound.CLICK;
			break;
		case "fizz":
			husound = Sound.FIZZ;
			break;
		case "firework":
			husound = Sound.FIREWORK_BLAST;
			break;
		default:
			husound = Sound.LEVEL_UP;
		}
		// The period is in server ticks and takes effect only when /ab next schedules the
		// announcer.
		period = getConfig().getInt("ab.period");
		tag = getConfig().getString("broadcast.tag");
	}

	public void onDisable() {
		// Do nothing.
	}
	
	/**
	 * The tag comes first and each argument is preceded by a space, so ["hi","all"] gives tag + "
	 * hi all".
	 */
	public void broadcast(String[] args) {
		String message = this.tag;
		for (String a : args) {
			message += " ";
			message += a;
		}
		for (Player p : Bukkit.getOnlinePlayers()) {
			p.playSound(p.getLocation(), annsound, 1f, 1f);
			p.sendMessage(message);
		}
	}
	
	public Runnable announcer = new Runnable() {
		@Override
		public void run() {
			// abs is read on every run, so a new /ab replaces the repeated text.
			broadcast(abs);
		}
	};
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if (cmd.getName().equalsIgnoreCase("broadcast")) {
			this.broadcast(args);
		} else if (cmd.getName().equalsIgnoreCase("ab")) {
			// Returning false makes Bukkit show the command's usage text.
			if (args.length <= 0) return false;
			sender.sendMessage("Scheduled.");
			abs = args;
			// Cancelling all of this plugin's tasks keeps a single announcer running; a delay of 0
			// broadcasts at once.
			Bukkit.getScheduler().cancelTasks(this);
			Bukkit.getScheduler().scheduleSyncRepeatingTask(this, announcer, 0l, period);
		} else if (cmd.getName().equalsIgnoreCase("msg")) {
			if (args.length >= 2) {
				String message = "";
				// The loop starts at 1 to skip the recipient's name, so ["Bob","hi","there"] gives
				// " hi there".
				for (int i = 1; i <= args.length - 1; i++) {
					message += " ";
					message += args[i];
				}
				if (Bukkit.getPlayer(args[0]) != null) {
					Bukkit.getPlayer(args[0]).sendMessage("[" + sender.getName()
							+ "] -> [you]" + message);
					if (sender instanceof Player)
						((Player) sender).playSound(((Player) sender)
								.getLocation(), sendsound, 1f, 1f);
					// The recipient hears annsound, while the sender hears sendsound.
					Bukkit.getPlayer(args[0]).playSound(
							Bukkit.getPlayer(args[0]).getLocation(), annsound,
							1f, 1f);
					sender.sendMessage("[you] -> ["
							+ Bukkit.getPlayer(args[0]).getName() + "]"
							+ message);
				} else
					sender.sendMessage("Player not online.");
			} else {
				return false;
			}
		}
		return true;
	}

	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) {
		event.getPlayer().playSound(event.getPlayer().getLocation(), sendsound,
				1f, 1f);
		for (Player player : Bukkit.getOnlinePlayers()) {
			// Only the first occurrence of each name is wrapped, so "hi Bob" becomes "hi
			// §a@Bob§r".
			if (event.getMessage().indexOf(player.getName()) != -1) {
				player.playSound(player.getLocation(), husound, 1f, 1f);
				String message = event.getMessage();
				event.setMessage(message.substring(0,
						message.indexOf(player.getName()))
						+ "§a@"
						+ player.getName()
						+ "§r"
						+ message.substring(message.indexOf(player.getName())
								+ player.getName().length(), message.length()));
			}
		}
	}

}
