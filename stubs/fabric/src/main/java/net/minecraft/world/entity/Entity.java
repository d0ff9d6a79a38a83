// Stand-in for Minecraft's Entity, with a block ray pick.
package net.minecraft.world.entity;

import static net.minecraft.core.Direction.*;
import net.minecraft.core.*;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

public class Entity {
    private static final Direction[] NEG = {WEST, DOWN, NORTH}, POS = {EAST, UP, SOUTH};
    protected final Level level;
    private Vec3 pos = Vec3.ZERO, deltaMovement = Vec3.ZERO;
    public float xRot, yRot; // pitch (positive looks down), yaw (0 looks to +z, 90 to -x), degrees
    public boolean hurtMarked, shiftKeyDown, alive = true, spectator;
    public double fallDistance, eyeHeight = 1.62;

    public Entity(Level level) { this.level = level; }
    public Level level() { return level; }
    public Vec3 position() { return pos; }
    public BlockPos blockPosition() { return BlockPos.containing(pos.x, pos.y, pos.z); }
    public void setPos(double x, double y, double z) { pos = new Vec3(x, y, z); }
    public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public Vec3 getLookAngle() { return Vec3.directionFromRotation(xRot, yRot); }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public boolean isAlive() { return alive; }
    public boolean isSpectator() { return spectator; }
    public void resetFallDistance() { fallDistance = 0; }
    // Steps block by block along the look from the eye to the first collision shape (or fluid).
    public HitResult pick(double range, float partialTick, boolean fluids) {
        // partialTick is ignored, and each cell is tested as a whole block by collision shape,
        // whereas the game's pick clips against block outline shapes from the interpolated eye
        // position.
        Vec3 eye = pos.add(0, eyeHeight, 0), d = getLookAngle().normalize();
        double[] o = {eye.x, eye.y, eye.z}, v = {d.x, d.y, d.z}, next = new double[3], step = new double[3];
        int[] c = new int[3];
        for (int i = 0; i < 3; i++) {
            c[i] = (int) Math.floor(o[i]);
            step[i] = 1 / Math.abs(v[i]); // ray length per block on this axis
            next[i] = (v[i] > 0 ? c[i] + 1 - o[i] : v[i] < 0 ? o[i] - c[i] : 1) * step[i];
        }
        double t = 0;
        Direction face = UP;
        for (BlockPos p; t <= range; ) {
            BlockState st = level.getBlockState(p = new BlockPos(c[0], c[1], c[2]));
            if (!st.getCollisionShape(level, p).isEmpty() || fluids && !st.getFluidState().isEmpty())
                return new BlockHitResult(eye.add(d.scale(t)), face, p, false);
            int a = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
            t = next[a];
            next[a] += step[a];
            c[a] += v[a] > 0 ? 1 : -1;
            face = v[a] > 0 ? NEG[a] : POS[a];
        }
        Vec3 end = eye.add(d.scale(range));
        return BlockHitResult.miss(end, face, BlockPos.containing(end.x, end.y, end.z));
    }
}
