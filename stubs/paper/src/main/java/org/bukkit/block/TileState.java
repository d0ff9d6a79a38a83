// Stand-in for Bukkit's TileState.
package org.bukkit.block;

public interface TileState extends BlockState {}
