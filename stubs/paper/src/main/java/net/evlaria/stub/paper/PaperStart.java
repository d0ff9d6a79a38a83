// Stand-in start of a Paper server for the plugin: joins, console commands from stdin.
package net.evlaria.stub.paper;

import java.io.*;
import java.nio.file.Path;
import org.bukkit.*;
import org.bukkit.plugin.java.JavaPlugin;

public final class PaperStart {
	public static void main(String[] args) throws Exception {
		StubServer s = new StubServer();
		s.echo(System.out);
		s.world().fill(-8, 64, -8, 8, 64, 8, Material.STONE);
		s.enable(null);
		for (int i = 0; i < args.length; i++) {
			Location at = new Location(s.world(), .5 + 2 * i, 65, .5);
			s.join(args[i], p -> p.teleport(at));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null; ) if (!line.isBlank()) s.dispatchCommand(s.console(), line.trim());
		s.disable();
	}

	// The same start in-process for tests: a fresh server with the plugin enabled on dataFolder.
	public static <T extends JavaPlugin> T load(Path dataFolder) throws Exception { return new StubServer().enable(dataFolder); }
}
