/*
 * Gives one item class six behaviours, chosen by the value passed to its constructor. A
 * right-click in the air runs the launch, grapple or teleport branch of use. A click on a block
 * runs the swap in useOn, a click on a non-player mob runs the push in interactLivingEntity, and
 * finishing eating runs the player swap in finishUsingItem. Each override tests the behaviour
 * first and falls back to the Item default for any other value. The motion branches share push,
 * protectFall and cooldown, and take their velocities from Physics.
 */
package net.evlaria.fabric.content;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * One item class for all spec items; what it does on use comes from
 * its ContentSpec.Behaviour.
 */
public class BehaviourItem extends Item {

    /**
     * Ray lengths in blocks for the block picks of the grappling hook and the teleport wand; with
     * nothing within range, use returns FAIL.
     */
    static final double HOOK_RANGE = 32.0;
    static final double WAND_RANGE = 32.0;

    /**
     * Fixed at construction; every override switches on or compares against it before doing
     * anything.
     */
    private final ContentSpec.Behaviour behaviour;

    public BehaviourItem(Item.Properties properties, ContentSpec.Behaviour behaviour) {
        super(properties);
        this.behaviour = behaviour;
    }

    public ContentSpec.Behaviour behaviour() {
        return behaviour;
    }

    /**
     * Puts this item on cooldown for the given number of ticks; at 20 ticks per second, the launch
     * pad's 30 ticks is 1.5 seconds.
     */
    private static void cooldown(Player p, ItemStack stack, int ticks) {
        p.getCooldowns().addCooldown(stack, ticks);
    }

    /**
     * Marks the current position as the start of an impulse whose fall is ignored and adds a
     * 40-tick grace period, so landing after a launch or grapple does not hurt.
     */
    private static void protectFall(Player p) {
        p.setIgnoreFallDamageFromCurrentImpulse(true, p.position());
        p.applyPostImpulseGraceTime(40);
    }

    /**
     * Replaces the entity's velocity outright rather than adding to it; hurtMarked has the server
     * send the new motion to the client, so a server-side push also shows on a player.
     */
    private static void push(LivingEntity e, Vec3 v) {
        e.setDeltaMovement(v);
        e.hurtMarked = true;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        switch (behaviour) {
            case LAUNCH_PAD -> {
                // Catapult along the look direction
                push(player, Physics.launch(player.getLookAngle(), 1.6, 0.9));
                protectFall(player);
                level.playSound(null, player.blockPosition(),
                        SoundEvents.FIREWORK_ROCKET_LAUNCH, SoundSource.PLAYERS, 1.0F, 1.0F);
                cooldown(player, stack, 30);
                return InteractionResult.SUCCESS;
            }
            case GRAPPLING_HOOK -> {
                // pick returns a MISS-typed BlockHitResult when nothing is in range, so the type
                // test below is what rejects empty air.
                HitResult hit = player.pick(HOOK_RANGE, 0.0F, false);
                if (!(hit instanceof BlockHitResult bh) || hit.getType() != HitResult.Type.BLOCK) {
                    return InteractionResult.FAIL;
                }
                // Aims at the exact hit point; with 10 blocks to go the speed is min(2.2, 0.35 +
                // 10 * 0.18) = 2.15, plus 0.35 upward, and the result is capped at length 2.6.
                push(player, Physics.grapple(player.position(), bh.getLocation(), 2.2));
                protectFall(player);
                level.playSound(null, player.blockPosition(),
                        SoundEvents.FISHING_BOBBER_RETRIEVE, SoundSource.PLAYERS, 1.0F, 0.6F);
                cooldown(player, stack, 20);
                return InteractionResult.SUCCESS;
            }
            case TELEPORT_WAND -> {
                // Only the server picks and teleports; on the client this branch ends at once with
                // SUCCESS.
                if (!(level instanceof ServerLevel)) {
                    return InteractionResult.SUCCESS;
                }
                HitResult hit = player.pick(WAND_RANGE, 0.0F, false);
                if (!(hit instanceof BlockHitResult bh) || hit.getType() != HitResult.Type.BLOCK) {
                    return InteractionResult.FAIL;
                }
                // The default destination is the block in front of the clicked face, e.g. the air
                // beside a wall.
                BlockPos feet = bh.getBlockPos().relative(bh.getDirection());
                // When a side or bottom face was hit and the space on top of that block is free,
                // the player lands on top of it instead of beside or under it.
                if (bh.getDirection() != Direction.UP
                        && free(level, bh.getBlockPos().above())) {
                    feet = bh.getBlockPos().above();
                }
                // If the chosen spot is blocked, nothing happens and no cooldown is set.
                if (!free(level, feet)) {
                    return InteractionResult.FAIL;
                }
                // One sound plays at the start point before the move and one at the destination
                // after it.
                level.playSound(null, player.blockPosition(),
                        SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0F, 1.0F);
                // Centres the player on the block in X and Z; Y is the block's floor.
                player.teleportTo(feet.getX() + 0.5, feet.getY(), feet.getZ() + 0.5);
                // Clears fall distance built up before the teleport, so using the wand mid-fall
                // does not deal damage on landing.
                player.resetFallDistance();
                level.playSound(null, feet,
                        SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 1.0F, 1.2F);
                cooldown(player, stack, 40);
                return InteractionResult.SUCCESS;
            }
            default -> {
                return super.use(level, player, hand);
            }
        }
    }

    /**
     * Tests a two-block column from the feet up: both blocks need an empty collision shape and the
     * feet block no fluid; water has no collision shape, which is why the fluid test is separate.
     */
    private static boolean free(Level level, BlockPos feet) {
        return level.getBlockState(feet).getCollisionShape(level, feet).isEmpty()
                && level.getBlockState(feet.above()).getCollisionShape(level, feet.above()).isEmpty()
                && level.getFluidState(feet).isEmpty();
    }

    @Override
    public InteractionResult useOn(UseOnContext ctx) {
        if (behaviour != ContentSpec.Behaviour.BLOCK_SWAPPER) {
            return super.useOn(ctx);
        }
        Level level = ctx.getLevel();
        Player player = ctx.getPlayer();
        BlockPos a = ctx.getClickedPos();
        // b is the block behind the clicked one, one step deeper into the surface; clicking the
        // top of a block pairs it with the block below it.
        BlockPos b = a.relative(ctx.getClickedFace().getOpposite());
        BlockState sa = level.getBlockState(a);
        BlockState sb = level.getBlockState(b);
        // The clicked block must be movable; the one behind may also be air, in which case the
        // clicked block moves into it and air takes its place.
        if (!movable(level, a, sa) || !(sb.isAir() || movable(level, b, sb))) {
            return InteractionResult.FAIL;
        }
        // The permission checks run only when the context has a player; a use without one skips
        // them.
        if (player != null && (!level.mayInteract(player, a) || !level.mayInteract(player, b)
                || !player.mayBuild())) {
            return InteractionResult.FAIL;
        }
        // Both sides pass the same checks and return SUCCESS, but only the server writes the
        // blocks.
        if (!level.isClientSide()) {
            // The first write only syncs clients; the second uses UPDATE_ALL, so neighbour updates
            // come once both blocks are in place.
            level.setBlock(a, sb, Block.UPDATE_CLIENTS);
            level.setBlock(b, sa, Block.UPDATE_ALL);
            level.playSound(null, a, SoundEvents.ILLUSIONER_MIRROR_MOVE, SoundSource.BLOCKS, 1.0F, 1.4F);
            if (player != null) {
                cooldown(player, ctx.getItemInHand(), 10);
            }
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Refuses air, any state carrying fluid, negative destroy speed (unbreakable blocks), hardness
     * of 50 or more, and blocks with a block entity.
     */
    private static boolean movable(Level level, BlockPos pos, BlockState s) {
        float hardness = s.getDestroySpeed(level, pos);
        return !s.isAir() && s.getFluidState().isEmpty()
                && hardness >= 0.0F && hardness < 50.0F && !s.hasBlockEntity();
    }

    @Override
    public InteractionResult interactLivingEntity(ItemStack stack, Player player,
                                                  LivingEntity target, InteractionHand hand) {
        // Players get the default interaction; only other living entities are pushed.
        if (behaviour != ContentSpec.Behaviour.GRAVITY_GUN || target instanceof Player) {
            return super.interactLivingEntity(stack, player, target, hand);
        }
        if (!player.level().isClientSide()) {
            // Looking level along +X gives (2.4, 0.4, 0), whatever the target was doing before.
            push(target, player.getLookAngle().scale(2.4).add(0.0, 0.4, 0.0));
            player.level().playSound(null, target.blockPosition(),
                    SoundEvents.BREEZE_SHOOT, SoundSource.PLAYERS, 1.0F, 1.2F);
            cooldown(player, stack, 10);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        // The default finish runs first, and its result is returned on every path, so eating works
        // whether or not a swap follows.
        ItemStack result = super.finishUsingItem(stack, level, entity);
        if (behaviour != ContentSpec.Behaviour.PORTAL_CAKE
                || !(level instanceof ServerLevel server)
                || !(entity instanceof ServerPlayer self)) {
            return result;
        }
        // Candidates are every other living, non-spectator player on the server.
        List<ServerPlayer> others = server.players().stream()
                .filter(p -> p != self && p.isAlive() && !p.isSpectator())
                .toList();
        if (others.isEmpty()) {
            self.sendSystemMessage(Component.translatable("evlaria_content.portal_cake.alone"));
            return result;
        }
        // Picks one candidate uniformly at random.
        ServerPlayer other = others.get(level.getRandom().nextInt(others.size()));
        // Both positions are read before either teleport, so the second teleport sends the other
        // player to this player's old spot.
        Vec3 a = self.position();
        Vec3 b = other.position();
        self.teleportTo(b.x, b.y, b.z);
        other.teleportTo(a.x, a.y, a.z);
        // The sound plays once, at the eater's new position.
        level.playSound(null, self.blockPosition(),
                SoundEvents.PORTAL_TRAVEL, SoundSource.PLAYERS, 0.4F, 1.6F);
        self.sendSystemMessage(Component.translatable(
                "evlaria_content.portal_cake.swapped", other.getName()));
        other.sendSystemMessage(Component.translatable(
                "evlaria_content.portal_cake.swapped", self.getName()));
        return result;
    }
}
