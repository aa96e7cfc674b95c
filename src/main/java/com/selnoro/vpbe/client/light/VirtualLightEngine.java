/*
 * Keeps a client-side list of temporary point lights, each with a position, a level and a tick
 * countdown, and answers light queries with the strongest falloff value among them. addLight, tick
 * and clear change LIGHTS and then rebuild the volatile LIGHT_SNAPSHOT array, and getLight reads
 * only that array. Each client tick counts every light down once and drops expired ones. Every add
 * and every removal passes the light's position to markBlocksDirty.
 */
package com.selnoro.vpbe.client.light;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pointblank_expanded", value = Dist.CLIENT)
@OnlyIn(Dist.CLIENT)
public final class VirtualLightEngine {

    private static final List<VirtualLight> LIGHTS = new ArrayList<>();
    /**
     * Replaced as a whole by updateSnapshot after each change to LIGHTS. A reader copies the
     * reference once, so one query sees a single consistent array even if LIGHTS changes
     * meanwhile.
     */
    private static volatile VirtualLight[] LIGHT_SNAPSHOT = new VirtualLight[0];

    private VirtualLightEngine() {}

    /**
     * Does nothing while f_91073_ is null. durationTicks counts END client ticks: a value of 1
     * expires on the next tick, and 0 or less also expires on the first tick, because the check
     * after decrementing is remaining <= 0.
     */
    public static void addLight(Vec3 pos, int level, int durationTicks) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        LIGHTS.add(new VirtualLight(pos, level, durationTicks));
        updateSnapshot();
        markBlocksDirty(pos);
    }

    /**
     * The result runs from 0 to 15 and is the largest level-minus-distance over all lights.
     * Overlapping lights never add up; only the maximum counts. For example, a level 10 light at
     * squared distance 16 (distance 4) gives 10 - 4 = 6.
     */
    public static int getLight(Vec3 pos) {
        int max = 0;

        // Snapshot inmutable: no hay lock, no hay iterator ConcurrentModificationException
        VirtualLight[] snapshot = LIGHT_SNAPSHOT;

        for (VirtualLight light : snapshot) {
            int lightLevel = light.level();

            // A light's contribution can never exceed its level, so a light whose level is not
            // above the current max is skipped before any distance math.
            if (lightLevel <= max) continue;

            double distSq = pos.m_82557_(light.position());
            // Beyond a radius equal to the level the contribution could not be positive, so the
            // light is dropped without taking a square root.
            if (distSq > lightLevel * lightLevel) continue;

            int val = lightLevel - Mth.m_14107_(Math.sqrt(distSq));
            if (val > max) {
                max = val;
                // 15 acts as the ceiling: once it is reached no other light can raise the result,
                // so the loop stops early. A light above level 15 also yields just 15.
                if (max >= 15) return 15;
            }
        }

        return max;
    }

    public static int getLight(BlockPos pos) {
        return getLight(Vec3.m_82512_(pos));
    }

    public static int getBlockLight(BlockAndTintGetter level, BlockPos pos) {
        // Returns 0 when either argument is null; otherwise the result depends only on pos.
        return (level != null && pos != null) ? getLight(pos) : 0;
    }

    /**
     * The iterator's remove lets expired lights be dropped during the loop. The snapshot is
     * rebuilt only when something was removed, because decrementing counters leaves the array's
     * membership unchanged.
     */
    private static void tick() {
        if (LIGHTS.isEmpty()) return;

        boolean removed = false;
        Iterator<VirtualLight> it = LIGHTS.iterator();

        while (it.hasNext()) {
            VirtualLight light = it.next();
            light.tick();

            if (light.isExpired()) {
                // The light's position is marked before the light is removed, so its area is
                // refreshed without it.
                markBlocksDirty(light.position());
                it.remove();
                removed = true;
            }
        }

        if (removed) updateSnapshot();
    }

    public static void clear() {
        if (LIGHTS.isEmpty()) return;
        Minecraft mc = Minecraft.m_91087_();
        // Positions are marked only when f_91073_ is set, but the list is emptied and the snapshot
        // rebuilt either way.
        if (mc.f_91073_ != null) {
            for (VirtualLight light : LIGHTS) markBlocksDirty(light.position());
        }
        LIGHTS.clear();
        updateSnapshot();
    }

    public static int getActiveLightCount() {
        return LIGHTS.size();
    }

    private static void markBlocksDirty(Vec3 pos) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        BlockPos blockPos = BlockPos.m_274446_(pos);
        // Shifting each block coordinate right by 4 turns it into a 16-block section index,
        // rounding toward negative infinity. For example, x 37 gives 2 and x -1 gives -1.
        mc.f_91060_.m_109490_(
                blockPos.m_123341_() >> 4,
                blockPos.m_123342_() >> 4,
                blockPos.m_123343_() >> 4
        );
    }

    private static void updateSnapshot() {
        LIGHT_SNAPSHOT = LIGHTS.toArray(new VirtualLight[0]);
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The tick event fires in two phases. Filtering to END makes each light lose exactly one
        // tick per client tick.
        if (event.phase != TickEvent.Phase.END) return;
        tick();
    }

    /**
     * Position and level are fixed at creation. Only remainingTicks changes, and only through
     * VirtualLightEngine.tick.
     */
    private static final class VirtualLight {
        private final Vec3 position;
        private final int level;
        private int remainingTicks;

        private VirtualLight(Vec3 position, int level, int remainingTicks) {
            this.position = position;
            this.level = level;
            this.remainingTicks = remainingTicks;
        }

        private void tick() { remainingTicks--; }

        private boolean isExpired() { return remainingTicks <= 0; }

        private Vec3 position() { return position; }

        private int level() { return level; }
    }
}
