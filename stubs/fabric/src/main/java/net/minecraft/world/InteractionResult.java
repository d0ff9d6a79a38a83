// Stand-in for Minecraft's InteractionResult.
package net.minecraft.world;

public enum InteractionResult { SUCCESS, FAIL, PASS }
