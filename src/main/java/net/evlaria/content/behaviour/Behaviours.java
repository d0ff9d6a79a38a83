package net.evlaria.content.behaviour;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;

import net.evlaria.content.Messages;
import net.evlaria.content.block.CustomBlocks;
import net.evlaria.content.item.ContentItems;
import net.evlaria.content.model.Behaviour;
import net.evlaria.content.model.BlockDef;
import net.evlaria.content.model.ItemDef;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.block.TileState;
import org.bukkit.block.data.BlockData;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.RayTraceResult;
import org.bukkit.util.Vector;

/**
 * The gameplay engine for {@link Behaviour}. Each handler resolves the {@link Behaviour} type of an item through
 * {@link ContentItems}. All use is gated on {@link #PERM_USE}.
 *
 * <p>Movement math (grapple / launch velocities, steering) lives in {@link Physics}; this class wires Bukkit events to
 * it. Tuning is read from {@link #settings}, which can be swapped at runtime.
 */
public final class Behaviours implements Listener {

    public static final String PERM_USE = "evlaria.content.use";

    private final Plugin plugin;
    private final ContentItems items;
    private final CustomBlocks blocks;
    private final Messages messages;
    private BehaviourSettings settings;

    /** {@code playerUuid:behaviour} → server tick until which that behaviour is on cooldown for that player. */
    private final Map<String, Integer> cooldowns = new HashMap<>();
    /** Players protected from one fall-damage event after a mobility use, until the given tick. */
    private final Map<UUID, Integer> fallProtection = new HashMap<>();
    /** The single entity each player is currently steering. */
    private final Map<UUID, Held> held = new HashMap<>();
    /** Last gravity-gun action tick, so a right-click can't both launch and re-grab in one go. */
    private final Map<UUID, Integer> lastGunAction = new HashMap<>();

    private BukkitTask holdTask;

    /** A held entity plus the gravity it had before we took it, restored on release. */
    record Held(Entity entity, boolean hadGravity) {
    }

    public Behaviours(Plugin plugin, ContentItems items, CustomBlocks blocks, Messages messages, BehaviourSettings settings) {
        this.plugin = plugin;
        this.items = items;
        this.blocks = blocks;
        this.messages = messages;
        this.settings = settings;
    }

    /** Swap in freshly-read tunables; behaviours pick them up on their next use. */
    public void settings(BehaviourSettings settings) {
        this.settings = settings;
    }

    /** Release everything held and stop the steering task, so no entity is left gravity-less at disable. */
    public void shutdown() {
        // Copy the keys first, because release removes entries from held while this loops.
        new ArrayList<>(held.keySet()).forEach(id -> release(id, null));
        if (holdTask != null) {
            holdTask.cancel();
        }
        holdTask = null;
    }

    private static int now() {
        return Bukkit.getCurrentTick();
    }

    /** True if the behaviour may fire now (permission + not on cooldown); when it does, starts the cooldown and the item cooldown. */
    private boolean ready(Player p, Behaviour b, int cooldownTicks, ItemStack stack) {
        if (!p.hasPermission(PERM_USE)) {
            return false;
        }
        // The key format "uuid:behaviourId" must match the prefix that onQuit uses to purge a
        // player's cooldowns.
        String key = p.getUniqueId() + ":" + b.id();
        Integer until = cooldowns.get(key);
        if (until != null && now() < until) {
            return false;
        }
        // A cooldown of zero or less records nothing, so the behaviour is always ready.
        if (cooldownTicks > 0) {
            cooldowns.put(key, now() + cooldownTicks);
            if (stack != null) {
                p.setCooldown(stack, cooldownTicks);
            }
        }
        return true;
    }

    /** True unless protection is respected and a protection plugin cancels a test break of {@code block} by {@code p}. */
    private boolean canChange(Player p, Block block) {
        if (!settings.respectProtection()) {
            return true;
        }
        // Fire a throwaway break event so protection plugins can veto the change. Drops are off in
        // case a listener acts on it; a cancelled event means the change is refused.
        BlockBreakEvent test = new BlockBreakEvent(block, p);
        test.setDropItems(false);
        return test.callEvent();
    }

    /** True for a freely-movable block: not air or liquid, breakable, no tile state, and not itself a custom block. */
    private boolean movable(Block b) {
        Material t = b.getType();
        // Negative hardness marks unbreakable blocks, and hardness 50 or more is also excluded.
        // Air must be checked separately wherever an empty target is allowed, since this returns
        // false for it.
        if (t.isAir() || b.isLiquid() || t.getHardness() < 0 || t.getHardness() >= 50) {
            return false;
        }
        // Block entities (anything with tile state) are never moved.
        if (b.getState(false) instanceof TileState) {
            return false;
        }
        return blocks.at(b).isEmpty();
    }

    private void protectFall(Player p) {
        // The window is 200 ticks, and onFall consumes it on the first fall-damage event.
        fallProtection.put(p.getUniqueId(), now() + 200);
    }

    private static Optional<ItemStack> hand(Player p, EquipmentSlot slot) {
        if (slot == null) {
            return Optional.empty();
        }
        ItemStack s = p.getInventory().getItem(slot);
        return s.isEmpty() ? Optional.empty() : Optional.of(s);
    }

    // ---------------------------------------------------------------- grappling hook

    @EventHandler(ignoreCancelled = true)
    public void onFish(PlayerFishEvent e) {
        Player p = e.getPlayer();
        ItemStack rod = hand(p, e.getHand()).orElse(null);
        if (!items.has(rod, Behaviour.GRAPPLING_HOOK)) {
            return;
        }
        FishHook hook = e.getHook();
        // The hook counts as anchored if it lodged in a block, or if it is reeled in while within
        // 0.3 blocks of a solid block.
        boolean anchored = e.getState() == PlayerFishEvent.State.IN_GROUND
                || (e.getState() == PlayerFishEvent.State.REEL_IN && touchesBlock(hook));
        // Cooldown is checked only after anchoring, so a cast that hits nothing does not start it.
        if (!anchored || !ready(p, Behaviour.GRAPPLING_HOOK, settings.hookCooldown(), rod)) {
            return;
        }
        p.setVelocity(Physics.grapple(p.getLocation().toVector(), hook.getLocation().toVector(), settings.hookMaxSpeed()));
        protectFall(p);
        p.getWorld().playSound(p.getLocation(), Sound.ENTITY_FISHING_BOBBER_RETRIEVE, 1f, 0.6f);
    }

    private static boolean touchesBlock(FishHook hook) {
        Location l = hook.getLocation();
        for (BlockFace f : new BlockFace[]{BlockFace.DOWN, BlockFace.UP, BlockFace.NORTH, BlockFace.SOUTH, BlockFace.EAST, BlockFace.WEST}) {
            // Probe 0.3 blocks along each of the six axes from the hook.
            if (l.clone().add(f.getModX() * 0.3, f.getModY() * 0.3, f.getModZ() * 0.3).getBlock().isSolid()) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- right-click items (gun, swapper, pad, wand)

    @EventHandler(priority = EventPriority.HIGH)
    public void onInteract(PlayerInteractEvent e) {
        // The off-hand fires its own interact event; handling only the main hand keeps one click
        // from acting twice.
        if (e.getHand() != EquipmentSlot.HAND) {
            return;
        }
        // This handler is not ignoreCancelled, because Bukkit reports right-clicks on air as
        // already cancelled.
        Action a = e.getAction();
        if (a != Action.RIGHT_CLICK_AIR && a != Action.RIGHT_CLICK_BLOCK) {
            return;
        }
        Player p = e.getPlayer();
        ItemStack stack = e.getItem();
        Optional<ItemDef> def = items.itemOf(stack);
        if (def.isEmpty()) {
            return;
        }

        switch (def.get().behaviour()) {
            case GRAVITY_GUN -> {
                // Deny the clicked block's own use so containers and doors don't open under the
                // gun.
                e.setUseInteractedBlock(Event.Result.DENY);
                // A clicked block is passed only for block clicks; air clicks fall through to
                // ray-tracing.
                gravityGunClick(p, stack, a == Action.RIGHT_CLICK_BLOCK ? e.getClickedBlock() : null);
            }
            case BLOCK_SWAPPER -> {
                if (a != Action.RIGHT_CLICK_BLOCK || e.getClickedBlock() == null) {
                    return;
                }
                e.setUseInteractedBlock(Event.Result.DENY);
                swap(p, stack, e.getClickedBlock(), e.getBlockFace());
            }
            case LAUNCH_PAD -> {
                if (!ready(p, Behaviour.LAUNCH_PAD, settings.padCooldown(), stack)) {
                    return;
                }
                launch(p);
            }
            case TELEPORT_WAND -> {
                e.setUseInteractedBlock(Event.Result.DENY);
                teleport(p, stack);
            }
            default -> {
                // GRAPPLING_HOOK resolves on fishing events; PORTAL_CAKE on consumption.
            }
        }
    }

    /** Right-clicking an entity with the gravity gun grabs it, or launches whatever is already held. */
    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onInteractEntity(PlayerInteractEntityEvent e) {
        if (e.getHand() != EquipmentSlot.HAND) {
            return;
        }
        // The item is read from the main hand; the hand check above ensures this is the hand that
        // clicked.
        Player p = e.getPlayer();
        ItemStack stack = p.getInventory().getItemInMainHand();
        if (!items.has(stack, Behaviour.GRAVITY_GUN)) {
            return;
        }
        // The event is cancelled even when nothing is grabbed.
        e.setCancelled(true); // never open inventories / mounts
        if (held.containsKey(p.getUniqueId())) {
            // gravityGunClick applies its own debounce, so none is needed here.
            gravityGunClick(p, stack, null);
        } else if (debounce(p)) {
            pickUp(p, stack, e.getRightClicked());
        }
    }

    /**
     * At most one gravity-gun action per player every 4 ticks, so a single right-click that fires several events
     * doesn't grab an entity and then immediately launch it.
     */
    private boolean debounce(Player p) {
        Integer last = lastGunAction.get(p.getUniqueId());
        // Fewer than 4 ticks since the last action means the click is ignored and the timestamp is
        // not refreshed.
        if (last != null && now() - last < 4) {
            return false;
        }
        lastGunAction.put(p.getUniqueId(), now());
        return true;
    }

    /** Context-sensitive Gravity Gun: launch the held entity, or grab the clicked block, an aimed entity or an aimed block. */
    private void gravityGunClick(Player p, ItemStack stack, Block clicked) {
        if (!debounce(p)) {
            return;
        }
        if (held.containsKey(p.getUniqueId())) {
            // Launch along the look direction, or (sneaking) just drop it.
            Vector v = p.isSneaking()
                    ? new Vector()
                    : p.getEyeLocation().getDirection().multiply(settings.gunLaunchSpeed());
            release(p.getUniqueId(), v);
            p.getWorld().playSound(p.getLocation(), Sound.ENTITY_BREEZE_SHOOT, 1f, 1.2f);
            return;
        }
        if (clicked != null) {
            pickUpBlock(p, stack, clicked);
            return;
        }
        RayTraceResult r = p.getWorld().rayTraceEntities(p.getEyeLocation(), p.getEyeLocation().getDirection(),
                settings.gunRange(), 0.4, en -> en != p);
        if (r != null && r.getHitEntity() != null) {
            pickUp(p, stack, r.getHitEntity());
            return;
        }
        // Block targeting takes an integer range, so gunRange is rounded up.
        Block target = p.getTargetBlockExact((int) Math.ceil(settings.gunRange()));
        if (target != null) {
            pickUpBlock(p, stack, target);
        } else {
            messages.send(p, "no-target");
        }
    }

    /** Grab an entity: living mobs, dropped items, or a falling block — players only when the settings allow it. */
    private void pickUp(Player p, ItemStack stack, Entity target) {
        if (target instanceof Player && !settings.gunPlayers()) {
            return; // players are only grabbed when enabled
        }
        if (!(target instanceof LivingEntity) && !(target instanceof FallingBlock) && !(target instanceof Item)) {
            return;
        }
        // An entity already steered by anyone is refused, so two holders never fight over one
        // entity.
        if (held.values().stream().anyMatch(h -> h.entity().equals(target))) {
            return; // someone else is steering it
        }
        // The cooldown is spent only after the target passed every filter.
        if (!ready(p, Behaviour.GRAVITY_GUN, settings.gunCooldown(), stack)) {
            return;
        }
        hold(p, target);
    }

    /** Lift a block by turning it into a {@link FallingBlock} held by the player. */
    private void pickUpBlock(Player p, ItemStack stack, Block block) {
        if (!movable(block)) {
            messages.send(p, "no-target");
            return;
        }
        if (!canChange(p, block)) {
            messages.send(p, "cannot-build");
            return;
        }
        // Cooldown is checked last so refused or protected targets don't consume it.
        if (!ready(p, Behaviour.GRAVITY_GUN, settings.gunCooldown(), stack)) {
            return;
        }
        // Capture the block data before clearing the block, or the falling block would spawn as
        // air.
        BlockData data = block.getBlockData();
        block.setType(Material.AIR);
        // The offset of 0.5 on x and z centres the falling block on the block's footprint.
        FallingBlock fb = block.getWorld().spawn(block.getLocation().add(0.5, 0, 0.5), FallingBlock.class, f -> {
            f.setBlockData(data);
            f.setDropItem(true); // drops as an item if it can't be placed as a block
            f.setHurtEntities(false);
        });
        hold(p, fb);
    }

    private void hold(Player p, Entity e) {
        // Gravity is recorded before it is disabled, so release can restore it.
        held.put(p.getUniqueId(), new Held(e, e.hasGravity()));
        e.setGravity(false);
        p.getWorld().playSound(p.getLocation(), Sound.BLOCK_BEACON_ACTIVATE, 0.6f, 1.8f);
        // One shared timer serves all holders; it starts on the first grab and tickHeld cancels it
        // once nothing is held.
        if (holdTask == null) {
            holdTask = Bukkit.getScheduler().runTaskTimer(plugin, this::tickHeld, 1L, 1L);
        }
    }

    /**
     * Steer every held entity a step toward the point in front of its holder's eyes; release it if the holder is gone,
     * in another world, too far away or no longer holding the gun, or if the entity is no longer valid.
     */
    private void tickHeld() {
        // Iterate over a copy because release mutates held.
        for (UUID id : new ArrayList<>(held.keySet())) {
            Held h = held.get(id);
            Player p = Bukkit.getPlayer(id);
            Entity e = h.entity();
            if (p == null || !e.isValid() || e.getWorld() != p.getWorld()
                    || e.getLocation().distanceSquared(p.getLocation()) > 400
                    || !items.has(p.getInventory().getItemInMainHand(), Behaviour.GRAVITY_GUN)) {
                release(id, null); // never leave anything gravity-less
                continue;
            }
            Location eye = p.getEyeLocation();
            Vector target = eye.toVector().add(eye.getDirection().multiply(settings.gunHoldDistance()));
            // Steer the entity's vertical middle, not its feet, so it hovers centred on the aim
            // point.
            Vector center = e.getLocation().toVector().add(new Vector(0, e.getHeight() / 2.0, 0));
            e.setVelocity(Physics.steer(center, target, 1.6));
            // Fall distance is reset every tick so a dropped entity takes no damage for the time
            // it was carried.
            e.setFallDistance(0);
        }
        if (held.isEmpty() && holdTask != null) {
            holdTask.cancel();
            holdTask = null;
        }
    }

    /** Restore gravity and optionally fling the held entity, so no entity is left floating. */
    private void release(UUID playerId, Vector velocity) {
        Held h = held.remove(playerId);
        if (h == null) {
            return;
        }
        if (h.entity().isValid()) {
            // A falling block always regains gravity so it comes down and lands or drops.
            h.entity().setGravity(h.hadGravity() || h.entity() instanceof FallingBlock);
            // A null velocity means stop dead rather than keep the steering momentum.
            h.entity().setVelocity(velocity != null ? velocity : new Vector());
        }
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        release(e.getPlayer().getUniqueId(), null);
        // A held player who quits is released too, or they would be saved without gravity.
        new ArrayList<>(held.keySet()).stream().filter(k -> held.get(k).entity().equals(e.getPlayer()))
                .forEach(k -> release(k, null));
        UUID id = e.getPlayer().getUniqueId();
        fallProtection.remove(id);
        lastGunAction.remove(id);
        // The "uuid:" prefix matches the key built in ready.
        cooldowns.keySet().removeIf(k -> k.startsWith(id + ":"));
    }

    // ---------------------------------------------------------------- block swapper / launch pad / wand internals

    /** Swap the clicked block with the block behind it, which may be air or another movable block. */
    private void swap(Player p, ItemStack stack, Block clicked, BlockFace face) {
        // The block behind is on the side away from the clicked face, one block further from the
        // player.
        Block behind = clicked.getRelative(face.getOppositeFace());
        // Air is allowed behind the clicked block even though movable rejects it; liquid is never
        // allowed.
        if (!movable(clicked) || (!behind.getType().isAir() && !movable(behind)) || behind.isLiquid()) {
            messages.send(p, "no-target");
            return;
        }
        if (!canChange(p, clicked) || !canChange(p, behind)) {
            messages.send(p, "cannot-build");
            return;
        }
        if (!ready(p, Behaviour.BLOCK_SWAPPER, settings.swapperCooldown(), stack)) {
            return;
        }
        BlockData a = clicked.getBlockData();
        BlockData b = behind.getBlockData();
        // The first write skips physics so the half-swapped state triggers no updates; the second
        // write applies physics once both blocks are in place.
        clicked.setBlockData(b, false);
        behind.setBlockData(a, true);
        p.getWorld().playSound(clicked.getLocation(), Sound.ENTITY_ILLUSIONER_MIRROR_MOVE, 1f, 1.4f);
    }

    private void launch(Player p) {
        // An item launch keeps the look pitch, while the pad launch in onMove flattens it.
        p.setVelocity(Physics.launch(p.getLocation().getDirection(), settings.padSpeed(), settings.padUp()));
        protectFall(p);
        p.getWorld().playSound(p.getLocation(), Sound.ENTITY_FIREWORK_ROCKET_LAUNCH, 1f, 1f);
    }

    // ---------------------------------------------------------------- launch pad: step on it

    @EventHandler(ignoreCancelled = true)
    public void onMove(PlayerMoveEvent e) {
        // Only block-to-block moves are considered, not every small position change.
        if (!e.hasChangedBlock()) {
            return;
        }
        Player p = e.getPlayer();
        if (p.getGameMode() == GameMode.SPECTATOR) {
            return;
        }
        Block under = e.getTo().getBlock().getRelative(BlockFace.DOWN);
        Optional<BlockDef> pad = blocks.at(under);
        if (pad.isEmpty() || pad.get().behaviour() != Behaviour.LAUNCH_PAD) {
            return;
        }
        // Without an item stack, no item cooldown is shown.
        if (!ready(p, Behaviour.LAUNCH_PAD, settings.padCooldown(), null)) {
            return;
        }
        // Only the horizontal look is kept. Looking straight up or down gives zero length, which
        // Physics.launch turns into a straight-up launch.
        Vector look = p.getLocation().getDirection().setY(0);
        p.setVelocity(Physics.launch(look, settings.padSpeed(), settings.padUp()));
        protectFall(p);
        p.getWorld().playSound(p.getLocation(), Sound.ENTITY_FIREWORK_ROCKET_LAUNCH, 1f, 1f);
    }

    // ---------------------------------------------------------------- fall protection

    @EventHandler(ignoreCancelled = true)
    public void onFall(EntityDamageEvent e) {
        if (e.getCause() != EntityDamageEvent.DamageCause.FALL || !(e.getEntity() instanceof Player p)) {
            return;
        }
        // The entry is removed even when it has expired, so protection covers one fall at most and
        // stale entries clear themselves.
        Integer until = fallProtection.remove(p.getUniqueId());
        if (until != null && now() <= until) {
            e.setCancelled(true);
        }
    }

    // ---------------------------------------------------------------- teleport wand

    private void teleport(Player p, ItemStack stack) {
        RayTraceResult r = p.rayTraceBlocks(settings.wandRange());
        if (r == null || r.getHitBlock() == null || r.getHitBlockFace() == null) {
            messages.send(p, "no-target");
            return;
        }
        Block hit = r.getHitBlock();
        Block feet = hit.getRelative(r.getHitBlockFace());
        // A wall or underside was hit; if the top of that block is free, the player lands on it
        // instead.
        if (r.getHitBlockFace() != BlockFace.UP && free(hit.getRelative(BlockFace.UP))) {
            feet = hit.getRelative(BlockFace.UP); // clicked a wall → land on top instead
        }
        if (!free(feet)) {
            messages.send(p, "no-target");
            return;
        }
        if (!ready(p, Behaviour.TELEPORT_WAND, settings.wandCooldown(), stack)) {
            return;
        }
        // The destination is the block centre, keeping the player's current facing.
        Location dest = feet.getLocation().add(0.5, 0, 0.5);
        dest.setYaw(p.getLocation().getYaw());
        dest.setPitch(p.getLocation().getPitch());
        // The sound plays at the departure point before teleporting, then again at the arrival
        // point.
        p.getWorld().playSound(p.getLocation(), Sound.ENTITY_ENDERMAN_TELEPORT, 1f, 1f);
        p.teleport(dest);
        p.setFallDistance(0);
        p.getWorld().playSound(dest, Sound.ENTITY_ENDERMAN_TELEPORT, 1f, 1.2f);
    }

    private static boolean free(Block feet) {
        // There must be two stacked passable blocks for a standing player, and the feet block must
        // not be liquid.
        return feet.isPassable() && feet.getRelative(BlockFace.UP).isPassable() && !feet.isLiquid();
    }

    // ---------------------------------------------------------------- cake of strange portals

    /** Eating a portal cake swaps places with a random other online player (optionally only in the same world). */
    @EventHandler(ignoreCancelled = true)
    public void onConsume(PlayerItemConsumeEvent e) {
        if (!items.has(e.getItem(), Behaviour.PORTAL_CAKE)) {
            return;
        }
        Player p = e.getPlayer();
        // Without permission the cake is still eaten; only the swap is skipped.
        if (!p.hasPermission(PERM_USE)) {
            return; // no effect without permission
        }
        List<Player> others = new ArrayList<>();
        for (Player o : Bukkit.getOnlinePlayers()) {
            if (!o.equals(p) && !o.isDead() && o.getGameMode() != GameMode.SPECTATOR
                    && (!settings.cakeSameWorld() || o.getWorld() == p.getWorld())) {
                others.add(o);
            }
        }
        if (others.isEmpty()) {
            messages.send(p, "portal-cake-alone");
            return;
        }
        // nextInt needs a bound above zero, which the empty check above guarantees.
        Player other = others.get(ThreadLocalRandom.current().nextInt(others.size()));
        // Both locations are captured before either teleport, so the second teleport uses the
        // first player's original spot.
        Location a = p.getLocation();
        Location b = other.getLocation();
        p.teleport(b);
        other.teleport(a);
        p.getWorld().playSound(b, Sound.BLOCK_PORTAL_TRAVEL, 0.4f, 1.6f);
        other.getWorld().playSound(a, Sound.BLOCK_PORTAL_TRAVEL, 0.4f, 1.6f);
        messages.send(p, "portal-cake-swapped", "player", other.getName());
        messages.send(other, "portal-cake-swapped", "player", p.getName());
    }
}
