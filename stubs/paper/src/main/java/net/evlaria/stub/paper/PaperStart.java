// Stand-in start of a Paper server for the plugin: joins, console commands from stdin.
package net.evlaria.stub.paper;

import java.io.*;
import org.bukkit.*;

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
}
