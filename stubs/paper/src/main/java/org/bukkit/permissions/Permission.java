// Stand-in for Bukkit's Permission.
package org.bukkit.permissions;

public class Permission {
    private final String name;
    private final PermissionDefault def;

    /**
     * Only Bukkit's name-and-default constructor, and no children.
     */
    public Permission(String name, PermissionDefault def) { this.name = name; this.def = def; }
    public String getName() { return name; }
    public PermissionDefault getDefault() { return def; }
}
