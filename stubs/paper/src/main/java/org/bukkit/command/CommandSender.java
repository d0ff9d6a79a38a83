// Stand-in for Bukkit's CommandSender.
package org.bukkit.command;

import net.kyori.adventure.audience.Audience;

/**
 * Lacks Bukkit's getServer and sendMessage(String).
 */
public interface CommandSender extends Audience {
    String getName();
    boolean isOp();
    void setOp(boolean op);
    boolean hasPermission(String name);
}
