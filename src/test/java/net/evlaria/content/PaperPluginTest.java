package net.evlaria.content;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.papermc.paper.datacomponent.DataComponentTypes;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import net.evlaria.content.behaviour.Physics;
import net.evlaria.stub.paper.StubPlayer;
import net.evlaria.stub.paper.StubServer;
import net.kyori.adventure.key.Key;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Entity;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.FishHook;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.permissions.PermissionDefault;
import org.bukkit.util.Vector;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The plugin enabled by the Paper stand-in, driven by events, commands and ticks. */
class PaperPluginTest {

    /** A pack of the tests' own: a launch pad item, a hook on another base, an unknown ingredient. */
    private static final String PACK = """
            namespace: test
            items:
              pad: {base: 'minecraft:stick', behaviour: launch_pad, name: Pad, recipe: {shape: [s], key: {s: 'minecraft:stick', x: 'minecraft:stone'}}}
              hook: {base: 'minecraft:stick', behaviour: grappling_hook, name: Hook}
              odd: {base: 'minecraft:stick', name: Odd, recipe: {shape: [u], key: {u: 'minecraft:unobtainium'}}}
            blocks:
              launch_pad: {name: Launch Pad, behaviour: launch_pad}
            """;

    @TempDir
    Path data;
    private final StubServer server = new StubServer();
    private final World world = server.world();
    private EvlaRiaContent plugin;
    private StubPlayer alex;
    private String log;

    /** Protection plugin that vetoes every block break, and every place after the default priority. */
    public static class Deny implements Listener {
        @EventHandler
        public void on(BlockBreakEvent e) {
            e.setCancelled(true);
        }

        @EventHandler(priority = EventPriority.HIGH)
        public void on(BlockPlaceEvent e) {
            e.setCancelled(true);
        }
    }

    private void enable(String content, String config) throws Exception {
        if (content != null) {
            Files.writeString(data.resolve("content.yml"), content);
        }
        if (config != null) {
            Files.writeString(data.resolve("config.yml"), config);
        }
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            plugin = server.enable(data);
        } finally {
            System.setOut(out);
        }
        log = buffer.toString();
        alex = server.join("Alex", null);
    }

    @BeforeEach
    void floor() {
        world.fill(-30, 64, -30, 30, 64, 30, Material.STONE);
    }

    private ItemStack stack(String id) {
        return plugin.items().create(id, 1).orElseThrow();
    }

    private void use(StubPlayer p, String id) {
        p.getInventory().setItemInMainHand(stack(id));
        server.fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_AIR, p.getInventory().getItemInMainHand(), null,
                BlockFace.SELF, EquipmentSlot.HAND));
    }

    private void useOn(StubPlayer p, String id, Block block, BlockFace face) {
        p.getInventory().setItemInMainHand(stack(id));
        server.fire(new PlayerInteractEvent(p, Action.RIGHT_CLICK_BLOCK, p.getInventory().getItemInMainHand(), block,
                face, EquipmentSlot.HAND));
    }

    private boolean fall(StubPlayer p) {
        return server.fire(new EntityDamageEvent(p, EntityDamageEvent.DamageCause.FALL, 4)).isCancelled();
    }

    private static List<ItemStack> contents(StubPlayer p) {
        return Arrays.stream(p.getInventory().getContents()).filter(Objects::nonNull).toList();
    }

    private static void assertVector(Vector expected, Vector actual) {
        assertEquals(0, expected.clone().subtract(actual).length(), 1e-6, () -> expected + " != " + actual);
    }

    @Test
    void enablesWithTheBundledPack() throws Exception {
        enable(null, null);
        assertTrue(Files.isRegularFile(data.resolve("config.yml")));
        assertTrue(log.contains("Loaded 5 items and 1 blocks (namespace evlaria)"), log);
        var pm = server.getPluginManager();
        assertEquals(PermissionDefault.OP, pm.getPermission("evlaria.content.give").getDefault());
        assertEquals(PermissionDefault.TRUE, pm.getPermission("evlaria.content.list").getDefault());
        assertEquals(PermissionDefault.TRUE, pm.getPermission("evlaria.content.use").getDefault());
        assertNotNull(server.dispatcher().getRoot().getChild("nccontent"));
        assertNotNull(Bukkit.getRecipe(new NamespacedKey(plugin, "teleport_wand")));
    }

    @Test
    void dataFolderPackWinsAndAnInvalidOneDisables() throws Exception {
        enable(PACK, null);
        assertTrue(log.contains("Loaded 3 items and 1 blocks (namespace test)"), log);
        assertTrue(log.contains("hook: behaviour grappling_hook uses base minecraft:fishing_rod"), log);
        server.disable();
        enable("namespace: x\nitems: {a: {name: A, base: stick}}", null);
        assertTrue(log.contains("Invalid content.yml, plugin disabled: items.a.base must be minecraft:<item>"), log);
        assertFalse(plugin.isEnabled());
        assertNull(plugin.items());
    }

    @Test
    void giveHandsOutThePackStack() throws Exception {
        enable(null, null);
        assertTrue(server.dispatchCommand(server.console(), "nccontent give Alex teleport_wand 2"));
        server.dispatchCommand(server.console(), "nccontent give alex evlaria:portal_cake");
        ItemStack wand = contents(alex).get(0);
        assertEquals(Material.STICK, wand.getType());
        assertEquals(2, wand.getAmount());
        assertEquals(Key.key("evlaria", "teleport_wand"), wand.getData(DataComponentTypes.ITEM_MODEL));
        assertEquals("teleport_wand", plugin.items().idOf(wand).orElseThrow());
        assertNotNull(contents(alex).get(1).getData(DataComponentTypes.CONSUMABLE));
        server.dispatchCommand(server.console(), "nccontent give Alex nope");
        server.dispatchCommand(server.console(), "nccontent give Bob teleport_wand");
        assertEquals(List.of("Gave 2 × Teleport Wand to Alex.", "Gave 1 × Cake of Strange Portals to Alex.",
                "Unknown item or block: nope", "No player named Bob is online."), server.console().plainMessages());
        assertFalse(server.dispatchCommand(alex, "nccontent give Alex teleport_wand"));
        assertEquals(1, alex.plainMessages().size());
        assertEquals(2, contents(alex).size());
        for (int i = 0; i < 36; i++) {
            alex.getInventory().setItem(i, new ItemStack(Material.DIRT, 64));
        }
        server.dispatchCommand(server.console(), "nccontent give Alex teleport_wand");
        Item drop = (Item) world.getEntities().stream().filter(Item.class::isInstance).findFirst().orElseThrow();
        assertEquals(stack("teleport_wand"), drop.getItemStack());
        assertEquals(alex.getLocation(), drop.getLocation());
    }

    @Test
    void listShowsEveryItemAndBlock() throws Exception {
        enable(null, null);
        server.dispatchCommand(alex, "nccontent list");
        List<String> lines = alex.plainMessages();
        assertEquals(7, lines.size());
        assertEquals("- launch_pad: Launch Pad", lines.get(6));
        assertTrue(lines.contains("- grappling_hook: Grappling Hook"));
    }

    @Test
    void recipesAreRegisteredDiscoveredAndRemoved() throws Exception {
        enable(null, null);
        NamespacedKey key = new NamespacedKey(plugin, "launch_pad");
        ShapedRecipe recipe = (ShapedRecipe) Bukkit.getRecipe(key);
        assertEquals(plugin.items().create("launch_pad", 2).orElseThrow(), recipe.getResult());
        assertEquals(List.of("S", "P"), List.of(recipe.getShape()));
        assertEquals(Material.PISTON, recipe.getIngredientMap().get('P').getType());
        assertEquals(Set.copyOf(plugin.recipes().keys()), alex.getDiscoveredRecipes());
        server.disable();
        assertNull(Bukkit.getRecipe(key));

        enable(PACK, "discover-recipes: false");
        assertTrue(log.contains("Recipe of odd: unknown item minecraft:unobtainium, recipe skipped"), log);
        assertNull(Bukkit.getRecipe(new NamespacedKey(plugin, "odd")));
        assertNotNull(Bukkit.getRecipe(new NamespacedKey(plugin, "pad")));
        assertTrue(alex.getDiscoveredRecipes().isEmpty());
    }

    @Test
    void resourcePackIsSentOnJoin() throws Exception {
        enable(null, "resource-pack: {url: 'https://example.org/pack.zip', sha1: '" + "AB".repeat(20)
                + "', required: true, prompt: Please}");
        var request = alex.resourcePacks().get(0);
        assertEquals("ab".repeat(20), request.packs().get(0).hash());
        assertEquals("https://example.org/pack.zip", request.packs().get(0).uri().toString());
        assertTrue(request.required());
    }

    @Test
    void placedCustomBlocksAreIndexedAndDropThePackStack() throws Exception {
        enable(null, null);
        Block block = world.getBlockAt(3, 65, 3);
        block.setType(Material.SLIME_BLOCK);
        server.fire(new BlockPlaceEvent(block, null, world.getBlockAt(3, 64, 3), stack("launch_pad"), alex, true,
                EquipmentSlot.HAND));
        assertEquals("launch_pad", plugin.blocks().at(block).orElseThrow().id());
        BlockBreakEvent broken = server.fire(new BlockBreakEvent(block, alex));
        assertFalse(broken.isDropItems());
        assertTrue(plugin.blocks().at(block).isEmpty());
        Item drop = (Item) world.getEntities().stream().filter(Item.class::isInstance).findFirst().orElseThrow();
        assertEquals(stack("launch_pad"), drop.getItemStack());
        server.getPluginManager().registerEvents(new Deny(), plugin);
        server.fire(new BlockPlaceEvent(block, null, world.getBlockAt(3, 64, 3), stack("launch_pad"), alex, true,
                EquipmentSlot.HAND));
        assertTrue(plugin.blocks().at(block).isEmpty());
    }

    @Test
    void grapplingHookPullsTowardAnAnchoredHook() throws Exception {
        enable(null, null);
        alex.getInventory().setItemInMainHand(stack("grappling_hook"));
        FishHook hook = world.spawn(new Location(world, 0.5, 65.1, 10.5), FishHook.class, null);
        server.fire(new PlayerFishEvent(alex, null, hook, EquipmentSlot.HAND, PlayerFishEvent.State.IN_GROUND));
        assertVector(Physics.grapple(alex.getLocation().toVector(), hook.getLocation().toVector(), 2.2), alex.getVelocity());
        assertEquals(20, alex.getCooldown(Material.FISHING_ROD));
        assertTrue(fall(alex));
        alex.setVelocity(new Vector());
        server.tick(20);
        hook.teleport(new Location(world, 0.5, 70, 10.5));
        server.fire(new PlayerFishEvent(alex, null, hook, EquipmentSlot.HAND, PlayerFishEvent.State.REEL_IN));
        assertVector(new Vector(), alex.getVelocity());
    }

    @Test
    void gravityGunGrabsSteersAndLaunches() throws Exception {
        enable(null, null);
        LivingEntity mob = world.spawn(new Location(world, 0.5, 65, 3.5), LivingEntity.class, null);
        use(alex, "gravity_gun");
        assertFalse(mob.hasGravity());
        server.tick(4);
        assertTrue(mob.getVelocity().getY() > 0);
        use(alex, "gravity_gun");
        assertTrue(mob.hasGravity());
        assertVector(new Vector(0, 0, 2.4), mob.getVelocity());

        server.tick(10);
        Block stone = world.getBlockAt(0, 64, 2);
        useOn(alex, "gravity_gun", stone, BlockFace.UP);
        assertEquals(Material.AIR, stone.getType());
        FallingBlock lifted = (FallingBlock) world.getEntities().stream()
                .filter(FallingBlock.class::isInstance).findFirst().orElseThrow();
        assertEquals(Material.STONE, lifted.getBlockData().getMaterial());
        alex.getInventory().setItemInMainHand(null);
        server.tick(1);
        assertTrue(lifted.hasGravity());

        server.tick(10);
        StubPlayer bob = server.join("Bob", b -> b.teleport(new Location(world, 0.5, 65, 3.5)));
        mob.remove();
        use(alex, "gravity_gun");
        assertTrue(bob.hasGravity());
        server.tick(10);
        server.getPluginManager().registerEvents(new Deny(), plugin);
        useOn(alex, "gravity_gun", world.getBlockAt(0, 64, 5), BlockFace.UP);
        alex.setRotation(0, -90);
        server.tick(10);
        use(alex, "gravity_gun");
        assertEquals(List.of("You may not change that block.", "No target in reach."), alex.plainMessages());
    }

    @Test
    void gunReleasesWhenTheHolderQuitsOrGoesFar() throws Exception {
        enable(null, "behaviours: {gravity_gun: {players: true}}");
        LivingEntity mob = world.spawn(new Location(world, 0.5, 65, 3.5), LivingEntity.class, null);
        use(alex, "gravity_gun");
        alex.teleport(new Location(world, 0.5, 65, 25));
        server.tick(1);
        assertTrue(mob.hasGravity());
        alex.teleport(new Location(world, 0.5, 65, 0.5));
        server.tick(10);
        StubPlayer bob = server.join("Bob", b -> b.teleport(new Location(world, 0.5, 65, 2)));
        use(alex, "gravity_gun");
        server.quit(bob);
        assertTrue(bob.hasGravity());
        server.tick(10);
        use(alex, "gravity_gun");
        server.quit(alex);
        assertTrue(mob.hasGravity());
    }

    @Test
    void blockSwapperSwapsWithTheBlockBehind() throws Exception {
        enable(null, null);
        world.getBlockAt(0, 65, 2).setType(Material.STONE);
        world.getBlockAt(0, 65, 3).setType(Material.GLASS);
        useOn(alex, "block_swapper", world.getBlockAt(0, 65, 2), BlockFace.NORTH);
        assertEquals(Material.GLASS, world.getBlockAt(0, 65, 2).getType());
        assertEquals(Material.STONE, world.getBlockAt(0, 65, 3).getType());
        server.tick(10);
        useOn(alex, "block_swapper", world.getBlockAt(0, 65, 3), BlockFace.NORTH);
        assertEquals(Material.AIR, world.getBlockAt(0, 65, 3).getType());
        assertEquals(Material.STONE, world.getBlockAt(0, 65, 4).getType());
        server.tick(10);
        world.getBlockAt(0, 65, 5).setType(Material.WATER);
        useOn(alex, "block_swapper", world.getBlockAt(0, 65, 4), BlockFace.NORTH);
        world.getBlockAt(0, 65, 6).setType(Material.BEDROCK);
        useOn(alex, "block_swapper", world.getBlockAt(0, 65, 6), BlockFace.NORTH);
        server.getPluginManager().registerEvents(new Deny(), plugin);
        useOn(alex, "block_swapper", world.getBlockAt(0, 65, 2), BlockFace.NORTH);
        assertEquals(List.of("No target in reach.", "No target in reach.", "You may not change that block."),
                alex.plainMessages());
        assertEquals(Material.GLASS, world.getBlockAt(0, 65, 2).getType());
    }

    @Test
    void launchPadItemAndBlockLaunch() throws Exception {
        enable(PACK, null);
        alex.setRotation(0, -30);
        use(alex, "pad");
        assertVector(Physics.launch(alex.getLocation().getDirection(), 1.6, 0.9), alex.getVelocity());
        server.tick(30);
        Block pad = world.getBlockAt(0, 64, 5);
        server.fire(new BlockPlaceEvent(pad, null, pad, stack("launch_pad"), alex, true, EquipmentSlot.HAND));
        server.fire(new PlayerMoveEvent(alex, alex.getLocation(), new Location(world, 0.5, 65, 5.5, 0, -30)));
        assertVector(new Vector(0, 0.9, 1.6), alex.getVelocity());
    }

    @Test
    void teleportWandLandsOnTopOfTheWall() throws Exception {
        enable(null, null);
        use(alex, "teleport_wand");
        assertEquals(List.of("No target in reach."), alex.plainMessages());
        world.getBlockAt(0, 66, 5).setType(Material.STONE);
        alex.setRotation(0.5f, 1);
        use(alex, "teleport_wand");
        assertEquals(new Location(world, 0.5, 67, 5.5, 0.5f, 1), alex.getLocation());
    }

    @Test
    void portalCakeSwapsPlacesWithAnotherPlayer() throws Exception {
        enable(null, null);
        World nether = new World("nether");
        StubPlayer bob = server.join("Bob", b -> b.teleport(new Location(nether, 9, 65, 9)));
        server.fire(new PlayerItemConsumeEvent(alex, stack("portal_cake"), EquipmentSlot.HAND));
        assertEquals(List.of("Nobody else is here to swap places with."), alex.plainMessages());
        bob.teleport(new Location(world, 9, 65, 9));
        server.fire(new PlayerItemConsumeEvent(alex, stack("portal_cake"), EquipmentSlot.HAND));
        assertEquals(new Location(world, 9, 65, 9), alex.getLocation());
        assertEquals(new Location(world, 0.5, 65, 0.5), bob.getLocation());
        assertEquals("You swapped places with Bob.", alex.plainMessages().get(1));
        assertEquals(List.of("You swapped places with Alex."), bob.plainMessages());
    }

    @Test
    void fallProtectionCoversOneFallWithin200Ticks() throws Exception {
        enable(PACK, null);
        assertFalse(fall(alex));
        use(alex, "pad");
        assertFalse(server.fire(new EntityDamageEvent(alex, EntityDamageEvent.DamageCause.LAVA, 4)).isCancelled());
        assertTrue(fall(alex));
        assertFalse(fall(alex));
        server.tick(30);
        use(alex, "pad");
        server.tick(201);
        assertFalse(fall(alex));
    }

    @Test
    void cooldownsPermissionsProtectionAndQuit() throws Exception {
        enable(null, "respect-protection: false\nbehaviours: {teleport_wand: {cooldown-ticks: 5}}");
        world.getBlockAt(0, 66, 5).setType(Material.STONE);
        use(alex, "teleport_wand");
        assertEquals(5, alex.getCooldown(Material.STICK));
        alex.teleport(new Location(world, 0.5, 65, 0.5));
        use(alex, "teleport_wand");
        assertEquals(0.5, alex.getLocation().getZ());
        server.quit(alex);
        alex = server.join("Alex", p -> p.setPermission("evlaria.content.use", false));
        use(alex, "teleport_wand");
        assertEquals(0.5, alex.getLocation().getZ());
        alex.setPermission("evlaria.content.use", null);
        use(alex, "teleport_wand");
        assertEquals(5.5, alex.getLocation().getZ());

        server.getPluginManager().registerEvents(new Deny(), plugin);
        world.getBlockAt(0, 65, 8).setType(Material.GLASS);
        useOn(alex, "block_swapper", world.getBlockAt(0, 65, 8), BlockFace.NORTH);
        assertEquals(Material.GLASS, world.getBlockAt(0, 65, 9).getType());
    }

    @Test
    void messagesFollowTheClientLanguage() throws Exception {
        enable(null, null);
        StubPlayer jonas = server.join("Jonas", p -> p.setLocale(Locale.forLanguageTag("de-AT")));
        jonas.setRotation(0, -90);
        alex.setRotation(0, -90);
        use(jonas, "teleport_wand");
        use(alex, "teleport_wand");
        assertEquals(List.of("Kein Ziel in Reichweite."), jonas.plainMessages());
        assertEquals(List.of("No target in reach."), alex.plainMessages());
    }

    @Test
    void disableReleasesAndClearsEverything() throws Exception {
        enable(null, null);
        LivingEntity mob = world.spawn(new Location(world, 0.5, 65, 3.5), LivingEntity.class, null);
        use(alex, "gravity_gun");
        Block block = world.getBlockAt(3, 65, 3);
        server.fire(new BlockPlaceEvent(block, null, block, stack("launch_pad"), alex, true, EquipmentSlot.HAND));
        server.disable();
        assertTrue(mob.hasGravity());
        mob.setVelocity(new Vector());
        server.tick(2);
        assertVector(new Vector(), mob.getVelocity());
        assertTrue(plugin.blocks().index().isEmpty());
        assertTrue(plugin.recipes().keys().isEmpty());
        assertNull(Bukkit.getRecipe(new NamespacedKey(plugin, "teleport_wand")));
    }
}
