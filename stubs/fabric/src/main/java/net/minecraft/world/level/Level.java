// Stand-in for Minecraft's Level: blocks (air by default), sounds played, protected positions.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

public class Level {
    public record Sound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final Set<BlockPos> protectedPositions = new HashSet<>(); // mayInteract is false here
    public RandomSource random = RandomSource.create(0);

    public Level(boolean clientSide) { this.clientSide = clientSide; }
    public boolean isClientSide() { return clientSide; }
    public RandomSource getRandom() { return random; }
    public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
    /**
     * Flags are ignored and true is always returned; the game also sends updates and returns false
     * when the state does not change.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) { blocks.put(pos, state); return true; }
    public boolean mayInteract(Player player, BlockPos pos) { return !protectedPositions.contains(pos); }
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Sounds are only recorded here.
        sounds.add(new Sound(player, pos, sound, source, volume, pitch));
    }
}
