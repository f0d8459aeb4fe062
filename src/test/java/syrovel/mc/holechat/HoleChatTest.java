/*
 * Each test pipes scripted console lines into Bukkit.main, which loads the plugin class named in
 * plugin.yml, then checks the UTF-8 text written to standard output, where every message and sound
 * appears as a "[name] ..." line.
 */
package syrovel.mc.holechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.bukkit.Bukkit;
import org.junit.Test;

public class HoleChatTest {

	/**
	 * Swaps System.out and System.in before calling main so its Scanner reads the script; the 300
	 * ms sleep lets repeating tasks fire, and cancelTasks then replaces the timer so the next test
	 * starts with no tasks running.
	 */
	String run(String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		Bukkit.main(null);
		Thread.sleep(300);
		Bukkit.getScheduler().cancelTasks(null);
		return out.toString("UTF-8");
	}

	@Test
	public void broadcast() throws Exception {
		assertEquals("[Ann] (FIZZ)\n[Ann] [T] hi all\n[Bob] (FIZZ)\n[Bob] [T] hi all\n",
				run("join Ann\njoin Bob\n/broadcast hi all"));
	}

	@Test
	public void repeatedBroadcast() throws Exception {
		String out = run("join Ann\n/ab\n/ab hi\n/ab hey");
		// A bare /ab yields the usage line, so the plugin returned false for it.
		assertTrue(out.startsWith("[CONSOLE] /ab <message>\n[CONSOLE] Scheduled.\n"));
		assertTrue(out.contains("[Ann] (FIZZ)\n[Ann] [T] hey\n"));
		// One task, every tick: about 6 in 300 ms, not 12.
		assertTrue(out.split("FIZZ").length < 12);
	}

	@Test
	public void privateMessage() throws Exception {
		assertEquals("[Bob] [Ann] -> [you] hi there\n[Ann] (FIREWORK_BLAST)\n[Bob] (FIZZ)\n[Ann] [you] -> [Bob] hi there\n"
				+ "[Ann] Player not online.\n[Ann] /msg <player> <message>\n",
				run("join Ann\njoin Bob\nAnn: /msg Bob hi there\nAnn: /msg Cy hi\nAnn: /msg Bob"));
	}

	@Test
	public void chatTagsNames() throws Exception {
		String line = "<Ann> hi §a@Bob§r\n";
		assertEquals("[Ann] (FIREWORK_BLAST)\n[Bob] (CLICK)\n[Ann] " + line + "[Bob] " + line + "[Cy] " + line,
				run("join Ann\njoin Bob\njoin Cy\nAnn: hi Bob"));
	}

}
