package start;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.game.server.GameServerStandIn;

import testsupport.Program;

/**
 * Starts the program under Robolectric (its host here) and plays the steps given in the system
 * property steps, printing what the program shows after each. Steps, separated by spaces:
 * frames:N, tap:X,Y (on the 800x480 screen), key:CODE, hold:X,Y,N (a touch held for N frames).
 * With -Dserver=true the game server's stand-in runs on loopback, where the start points the client;
 * with -Dreturning=true the player is a returning one (the guided first race behind him).
 * Not part of the test command (its name is no test's); see README, Start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

	@Test
	public void run() throws Exception {
		// Null unless -Dserver=true; the finally stops only a server that was started.
		GameServerStandIn server = null;
		if (Boolean.getBoolean("server")) {
			server = new GameServerStandIn();
		}
		try {
			Program p = Boolean.getBoolean("returning") ? Program.startReturningPlayer() : Program.start();
			show("start", p);
			// Steps default to "frames:30" and split on any run of whitespace.
			for (String step : System.getProperty("steps", "frames:30").trim().split("\\s+")) {
				String[] kv = step.split(":");
				// A step without ":" throws here; an unknown kind does nothing but is still shown.
				String[] a = kv[1].split(",");
				if (kv[0].equals("frames")) {
					p.frames(Integer.parseInt(a[0]));
				} else if (kv[0].equals("tap")) {
					p.tap(Float.parseFloat(a[0]), Float.parseFloat(a[1]));
				} else if (kv[0].equals("key")) {
					p.key(Integer.parseInt(a[0]));
				} else if (kv[0].equals("hold")) {
					// Down, move, N frames held, up, then one frame for the release to take
					// effect.
					p.touch(0, Float.parseFloat(a[0]), Float.parseFloat(a[1]));
					p.touch(2, Float.parseFloat(a[0]), Float.parseFloat(a[1])); // a held finger moves (a move steers)
					p.frames(Integer.parseInt(a[2]));
					p.touch(1, Float.parseFloat(a[0]), Float.parseFloat(a[1]));
					p.frames(1);
				}
				show(step, p);
			}
		} finally {
			if (server != null)
				server.stop();
		}
	}

	private static void show(String step, Program p) {
		out.println(step + " -> " + p.describe());
	}

	/** MainActivity silences System.out outside debug mode; the steps print on the real stream. */
	private static final java.io.PrintStream out = System.out;
}
