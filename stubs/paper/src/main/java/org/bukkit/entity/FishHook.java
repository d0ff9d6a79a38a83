// Stand-in for Bukkit's FishHook.
package org.bukkit.entity;

public interface FishHook extends Entity {}
