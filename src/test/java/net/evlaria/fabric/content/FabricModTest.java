/*
 * Initialises the content mod through the stub Fabric loader, then checks what it registered and
 * drives each item and block behaviour in a test level. loadMods writes six mod roots to a temp
 * folder, points fabric.addMods at them and runs onInitialize twice, capturing System.err. The
 * registries are static, so they are filled once for the whole class and shared by every test.
 * Each test instead gets its own level and player Alex. The expected velocities, positions and
 * cooldowns pin the mod's tuning, so changing a constant there means changing these numbers.
 */
package net.evlaria.fabric.content;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The mod initialised through the loader stand-in, its registrations used in a stand-in level. */
class FabricModTest {

    /**
     * Six items, one for each behaviour except none, plus two blocks: 8 entries, the count the log
     * must report. Only hook has lore and only cake has a German name. The launch_pad block's item
     * shares its id, so fab:launch_pad exists as both block and item.
     */
    private static final String PACK = "{namespace: 'fab', items: ["
            + "{id: 'hook', name: 'Hook', lore: 'Pulls', behaviour: 'grappling_hook'},"
            + "{id: 'gun', name: 'Gun', behaviour: 'gravity_gun'}, {id: 'swapper', name: 'S', behaviour: 'block_swapper'},"
            + "{id: 'cake', name: {en: 'Cake', de: 'Kuchen'}, behaviour: 'portal_cake'},"
            + "{id: 'pad', name: 'Pad', behaviour: 'launch_pad'}, {id: 'wand', name: 'W', behaviour: 'teleport_wand'}],"
            + " blocks: [{id: 'launch_pad', name: 'LP', behaviour: 'launch_pad'}, {id: 'plain', name: 'Plain'}]}";
    /**
     * The whole err output of loadMods; tests read skipped or registered packs from this text.
     */
    private static String log;

    /**
     * JUnit makes a new instance for each test method, so blocks placed and Alex's motion,
     * position, cooldowns and messages do not leak between tests.
     */
    private final ServerLevel level = new ServerLevel();
    private final ServerPlayer alex = new ServerPlayer(level, "Alex");

    /**
     * Builds one mod root whose folder name equals its mod id. Its fabric.mod.json names the
     * content file under custom evlaria:content. A null content leaves that file out, to reach the
     * not-found case.
     */
    private static Path mod(Path dir, String id, String file, String content) throws Exception {
        Path root = Files.createDirectory(dir.resolve(id));
        Files.writeString(root.resolve("fabric.mod.json"), "{\"schemaVersion\": 1, \"id\": \"" + id
                + "\", \"version\": \"1\", \"custom\": {\"evlaria:content\": \"" + file + "\"}}");
        if (content != null) {
            Files.writeString(root.resolve(file), content);
        }
        return root;
    }

    @BeforeAll
    static void loadMods(@TempDir Path dir) throws Exception {
        List<String> mods = new ArrayList<>();
        mods.add(mod(dir, "good", "content.json", PACK).toString());
        mods.add(mod(dir, "missing", "content.json", null).toString());
        // Content that is cut off mid-object, so it cannot parse at all.
        mods.add(mod(dir, "broken", "content.json", "{namespace: ").toString());
        // This pack uses c.json, showing that the file name comes from the custom value and is
        // echoed in the message.
        mods.add(mod(dir, "rule", "c.json", "{namespace: 'Bad'}").toString());
        // Listed after good, so fab is already taken when this pack is reached and it is the one
        // skipped.
        mods.add(mod(dir, "same", "content.json", "{namespace: 'fab', items: [{id: 'x', name: 'X'}]}").toString());
        mods.add(mod(dir, "other", "content.json", "{namespace: 'other', blocks: [{id: 'b', name: 'B'}]}").toString());
        // The loader adds these roots to the classpath mods, split on the platform's path
        // separator.
        System.setProperty("fabric.addMods", String.join(File.pathSeparator, mods));
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes each log line reach out at once; the finally restores System.err even if
        // initialisation throws.
        System.setErr(new PrintStream(out, true));
        try {
            new EvlaRiaContentMod().onInitialize();
            // The second run must not register the packs again; the log count of 'good:' checks
            // this.
            new EvlaRiaContentMod().onInitialize();
        } finally {
            System.setErr(err);
        }
        log = out.toString();
    }

    /**
     * Gives null for an id that was never registered, which the skip test relies on.
     */
    private static Item item(String ns, String id) {
        return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(ns, id));
    }

    /**
     * Puts a one-item stack of fab:id in Alex's main hand and returns it, so the test can call the
     * item's methods with it.
     */
    private ItemStack hold(String id) {
        ItemStack stack = new ItemStack(item("fab", id));
        alex.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /**
     * Compares by the length of the difference with a 1e-6 tolerance, since the launch maths
     * leaves floating-point error.
     */
    private static void assertVec(Vec3 expected, Vec3 actual) {
        assertEquals(0, expected.subtract(actual).length(), 1e-6, () -> expected + " != " + actual);
    }

    @Test
    void registersEachDeclaredPackOnce() {
        assertTrue(log.contains("good: registered 8 items/blocks in namespace fab"), log);
        assertTrue(log.contains("other: registered 1 items/blocks in namespace other"), log);
        // Splitting on 'good:' gives one more piece than there are matches, so subtracting one
        // counts them: exactly one, despite two onInitialize calls.
        assertEquals(1, log.split("good:").length - 1);
        BehaviourItem cake = assertInstanceOf(BehaviourItem.class, item("fab", "cake"));
        // Portal cake carries a food component and stacks to 16; gun stacks to 1.
        assertEquals(16, cake.getDefaultMaxStackSize());
        assertNotNull(cake.get(DataComponents.FOOD));
        assertEquals(1, item("fab", "gun").getDefaultMaxStackSize());
        assertNull(item("fab", "gun").get(DataComponents.LORE));
        // Lore is the translatable key item.<namespace>.<id>.lore in gray, not the literal text
        // from the pack.
        assertEquals(Component.translatable("item.fab.hook.lore").withStyle(ChatFormatting.GRAY),
                item("fab", "hook").get(DataComponents.LORE).lines().get(0));
        Block pad = BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("fab", "launch_pad"));
        assertInstanceOf(LaunchPadBlock.class, pad);
        assertFalse(BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("fab", "plain")) instanceof LaunchPadBlock);
        // The block item is linked both ways, from item to block and through Item.BY_BLOCK.
        assertEquals(pad, ((BlockItem) item("fab", "launch_pad")).getBlock());
        assertEquals(item("fab", "launch_pad"), Item.BY_BLOCK.get(pad));
        var tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath("fab", "content"));
        // Items keep pack order and block items follow them. substring(4) drops the four
        // characters of 'fab:'.
        assertEquals(List.of("hook", "gun", "swapper", "cake", "pad", "wand", "launch_pad", "plain"),
                tab.getDisplayItems().stream().map(s -> BuiltInRegistries.ITEM.getKey(s.getItem()).toString().substring(4)).toList());
        // The first declared item serves as the tab icon.
        assertEquals(item("fab", "hook"), tab.getIconItem().getItem());
    }

    @Test
    void skipsBrokenAndTakenPacksButNotTheOthers() {
        assertTrue(log.contains("missing: content.json not found in the jar"), log);
        assertTrue(log.contains("broken: invalid content.json"), log);
        assertTrue(log.contains("rule: invalid c.json: namespace must match [a-z0-9_]+: Bad"), log);
        assertTrue(log.contains("same: namespace 'fab' is already used by another content mod, skipped"), log);
        // Nothing from the skipped pack is registered, while other:b is, so one bad pack does not
        // stop the rest.
        assertNull(item("fab", "x"));
        assertNotNull(item("other", "b"));
    }

    @Test
    void launchPadItemLaunchesAlongTheLook() {
        // A yaw of -90 faces +x, so the whole horizontal push lands on x and z stays 0.
        alex.yRot = -90;
        ItemStack stack = hold("pad");
        assertEquals(InteractionResult.SUCCESS, stack.getItem().use(level, alex, InteractionHand.MAIN_HAND));
        // Alex's pitch is left at 0. The block test gets the same (1.6, 0.9, 0) at pitch 60, so
        // the launch depends on yaw only.
        assertVec(new Vec3(1.6, 0.9, 0), alex.getDeltaMovement());
        assertTrue(alex.hurtMarked && alex.ignoreFallImpulse);
        // Using the item puts it on a 30-tick cooldown.
        assertEquals(30, alex.getCooldowns().ticks.get(stack.getItem()));
    }

    @Test
    void grapplingHookPullsTowardThePickedBlock() {
        alex.yRot = -90;
        ItemStack stack = hold("hook");
        // The level is still empty, so there is no block to hook onto and the use fails.
        assertEquals(InteractionResult.FAIL, stack.getItem().use(level, alex, InteractionHand.MAIN_HAND));
        level.setBlock(new BlockPos(10, 1, 0), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        alex.setPos(0.5, 0, 0.5);
        assertEquals(InteractionResult.SUCCESS, stack.getItem().use(level, alex, InteractionHand.MAIN_HAND));
        Vec3 v = alex.getDeltaMovement();
        // With stone at (10,1,0) straight ahead of Alex at (0.5,0,0.5), the pull is mostly along
        // +x with some lift and none on z.
        assertTrue(v.x > 1.5 && v.y > 0 && Math.abs(v.z) < 1e-6, v::toString);
        assertTrue(alex.ignoreFallImpulse);
    }

    @Test
    void teleportWandLandsOnTopOfAWall() {
        alex.yRot = -90;
        alex.setPos(0.5, 0, 0.5);
        ItemStack stack = hold("wand");
        // With nothing in the line of sight there is nowhere to land, so the use fails.
        assertEquals(InteractionResult.FAIL, stack.getItem().use(level, alex, InteractionHand.MAIN_HAND));
        level.setBlock(new BlockPos(5, 1, 0), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        assertEquals(InteractionResult.SUCCESS, stack.getItem().use(level, alex, InteractionHand.MAIN_HAND));
        // Stone at (5,1,0) in the look line puts Alex centred on top of it: x 5.5, y 2 (the
        // block's top), z 0.5.
        assertVec(new Vec3(5.5, 2, 0.5), alex.position());
        level.setBlock(new BlockPos(5, 3, 0), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(new BlockPos(4, 2, 0), Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        alex.setPos(0.5, 0, 0.5);
        // With stone added at (5,3,0) and (4,2,0) around that landing spot, the same use fails
        // instead of landing somewhere else.
        assertEquals(InteractionResult.FAIL, stack.getItem().use(level, alex, InteractionHand.MAIN_HAND));
    }

    @Test
    void blockSwapperSwapsWithTheBlockBehind() {
        ItemStack stack = hold("swapper");
        BlockPos a = new BlockPos(0, 5, 0);
        BlockState plain = BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("fab", "plain")).defaultBlockState();
        level.setBlock(a, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        level.setBlock(a.below(), plain, Block.UPDATE_ALL);
        // A click on the top face swaps the block with the one behind that face, which is the
        // block below.
        UseOnContext top = new UseOnContext(level, alex, stack, new BlockHitResult(new Vec3(0, 0, 0), Direction.UP, a, false));
        assertEquals(InteractionResult.SUCCESS, stack.getItem().useOn(top));
        assertEquals(plain, level.getBlockState(a));
        assertEquals(Blocks.STONE.defaultBlockState(), level.getBlockState(a.below()));
        // A swap puts the item on a 10-tick cooldown.
        assertEquals(10, alex.getCooldowns().ticks.get(stack.getItem()));
        UseOnContext side = new UseOnContext(level, alex, stack, new BlockHitResult(new Vec3(0, 0, 0), Direction.WEST, a, false));
        assertEquals(InteractionResult.SUCCESS, stack.getItem().useOn(side));
        // A click on the west face swaps with the block to the east, which is air here, so plain
        // moves east and a becomes air.
        assertTrue(level.getBlockState(a).isAir());
        assertEquals(plain, level.getBlockState(a.relative(Direction.EAST)));
        level.setBlock(a, Blocks.OBSIDIAN.defaultBlockState(), Block.UPDATE_ALL);
        // Obsidian cannot be swapped, so the use fails.
        assertEquals(InteractionResult.FAIL, stack.getItem().useOn(top));
        level.setBlock(a, Blocks.STONE.defaultBlockState(), Block.UPDATE_ALL);
        // With canBuild off, the same swap that worked on stone now fails.
        alex.canBuild = false;
        assertEquals(InteractionResult.FAIL, stack.getItem().useOn(top));
    }

    @Test
    void gravityGunPushesMobsButNotPlayers() {
        alex.yRot = -90;
        ItemStack stack = hold("gun");
        LivingEntity mob = new LivingEntity(level);
        assertEquals(InteractionResult.SUCCESS, stack.getItem().interactLivingEntity(stack, alex, mob, InteractionHand.MAIN_HAND));
        // Facing +x, the mob is pushed 2.4 along x with 0.4 of lift.
        assertVec(new Vec3(2.4, 0.4, 0), mob.getDeltaMovement());
        ServerPlayer bob = new ServerPlayer(level, "Bob");
        // Players give PASS and are not moved.
        assertEquals(InteractionResult.PASS, stack.getItem().interactLivingEntity(stack, alex, bob, InteractionHand.MAIN_HAND));
        assertVec(new Vec3(0, 0, 0), bob.getDeltaMovement());
    }

    @Test
    void portalCakeSwapsWithAnotherPlayer() {
        ItemStack stack = hold("cake");
        // Eating with no other player present sends the alone message and still uses up the
        // one-item stack.
        stack.getItem().finishUsingItem(stack, level, alex);
        assertEquals(List.of(Component.translatable("evlaria_content.portal_cake.alone")), alex.messages);
        assertTrue(stack.isEmpty());
        ServerPlayer bob = new ServerPlayer(level, "Bob");
        bob.setPos(7, 8, 9);
        alex.setPos(1, 2, 3);
        ItemStack more = new ItemStack(item("fab", "cake"), 2);
        // A stack of two drops to one, and the two players' positions are exchanged exactly.
        assertEquals(1, more.getItem().finishUsingItem(more, level, alex).getCount());
        assertVec(new Vec3(7, 8, 9), alex.position());
        assertVec(new Vec3(1, 2, 3), bob.position());
        // Each player is told the name of the other.
        assertEquals(Component.translatable("evlaria_content.portal_cake.swapped", bob.getName()), alex.messages.get(1));
        assertEquals(List.of(Component.translatable("evlaria_content.portal_cake.swapped", alex.getName())), bob.messages);
    }

    @Test
    void launchPadBlockLaunchesWhoStepsOnIt() {
        Block pad = BuiltInRegistries.BLOCK.getValue(Identifier.fromNamespaceAndPath("fab", "launch_pad"));
        BlockPos at = new BlockPos(0, 0, 0);
        LivingEntity mob = new LivingEntity(level);
        mob.yRot = -90;
        mob.xRot = 60;
        // Pitch 60 gives the same launch as the item at pitch 0.
        pad.stepOn(level, at, pad.defaultBlockState(), mob);
        assertVec(new Vec3(1.6, 0.9, 0), mob.getDeltaMovement());
        assertTrue(mob.ignoreFallImpulse);
        pad.stepOn(level, at, pad.defaultBlockState(), mob);
        // A second step leaves the velocity at the same value rather than doubling it.
        assertVec(new Vec3(1.6, 0.9, 0), mob.getDeltaMovement());
        LivingEntity sneaking = new LivingEntity(level);
        sneaking.shiftKeyDown = true;
        pad.stepOn(level, at, pad.defaultBlockState(), sneaking);
        // A sneaking entity is not launched.
        assertVec(new Vec3(0, 0, 0), sneaking.getDeltaMovement());
    }
}
