// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	public Player(String name) {
		super(name);
	}

	public Object getLocation() {
		return null;
	}

	/**
	 * Prints the sound name instead of playing it, ignoring location, volume and pitch.
	 */
	public void playSound(Object location, Sound sound, float volume, float pitch) {
		System.out.println("[" + getName() + "] (" + sound + ")");
	}

}
