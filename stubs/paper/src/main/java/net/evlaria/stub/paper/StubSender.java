// Stand-in command sender (console, base of stand-in entities).
package net.evlaria.stub.paper;

import java.io.PrintStream;
import java.util.*;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.permissions.Permission;

public class StubSender implements CommandSender {
    private final String name;
    private boolean op;
    private final Map<String, Boolean> permissions = new HashMap<>();
    private final List<Component> messages = new ArrayList<>();
    PrintStream echo;

    public StubSender(String name, boolean op) { this.name = name; this.op = op; }
    public String getName() { return name; }
    public boolean isOp() { return op; }
    public void setOp(boolean op) { this.op = op; }
    // Grants or revokes explicitly; null goes back to the default.
    public void setPermission(String permission, Boolean value) { permissions.put(permission, value); }
    // Explicit setting, else the registered permission's default, else op (as for Bukkit's unregistered permissions).
    public boolean hasPermission(String permission) {
        Boolean v = permissions.get(permission);
        Permission p = Bukkit.getPluginManager().getPermission(permission);
        return v != null ? v : p == null ? op : p.getDefault().getValue(op);
    }
    public void sendMessage(Component message) { messages.add(message); print(plain(message)); }
    void print(String line) { if (echo != null) echo.println("[" + (this instanceof StubServer.Console ? "console" : name) + "] " + line); }
    public List<Component> messages() { return messages; }
    public List<String> plainMessages() { return messages.stream().map(StubSender::plain).toList(); }
    // Translatable parts show their fallback text.
    public static String plain(Component c) { return PlainTextComponentSerializer.plainText().serialize(c); }
}
