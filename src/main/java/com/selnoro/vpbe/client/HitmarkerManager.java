/*
 * Holds a single global client hitmarker. show records its type, arms a 10-tick timer and sets a
 * starting expansion. On each client tick's END phase, tick counts the timer down and moves the
 * expansion. A new show call replaces whatever marker is current.
 */
package com.selnoro.vpbe.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pointblank_expanded", value = Dist.CLIENT)
public final class HitmarkerManager {

    private static final int DISPLAY_TICKS = 10;

    /**
     * Kill markers grow from 0 toward 0.6, while plain hits start at 0.4 and shrink.
     */
    private static final float KILL_EXPANSION = 0.6f;
    private static final float HIT_EXPANSION = 0.4f;
    /**
     * SPEED is the fraction of the remaining gap to 0.6 closed each tick; DECAY is the factor
     * non-kill expansion is multiplied by each tick.
     */
    private static final float EXPANSION_SPEED = 0.35f;
    private static final float EXPANSION_DECAY = 0.75f;

    private static int remainingTicks = 0;
    private static HitmarkerType type = null;
    private static float expansion = 0f;

    private HitmarkerManager() {}

    /**
     * For example, HEADSHOT starts at expansion 0.4 and isRed returns true, while KILL starts at 0
     * and grows.
     */
    public static void show(HitmarkerType hitmarkerType) {
        type = hitmarkerType;
        remainingTicks = DISPLAY_TICKS;
        expansion = hitmarkerType.isKill() ? 0f : HIT_EXPANSION;
    }

    public static void tick() {
        if (remainingTicks > 0) remainingTicks--;

        // The type is kept after the timer runs out, so a kill marker's expansion stays at 0.6
        // until the next show.
        if (type != null && type.isKill()) {
            // Eases toward 0.6: 0, then 0.21, then 0.3465, and so on. It snaps to 0.6 once within
            // 0.01 of it.
            expansion += (KILL_EXPANSION - expansion) * EXPANSION_SPEED;
            if (KILL_EXPANSION - expansion < 0.01f) {
                expansion = KILL_EXPANSION;
            }
        } else {
            if (expansion > 0f) {
                // Decays as 0.4, 0.3, 0.225 and so on, snapping to 0 below 0.01. That takes 13
                // ticks, which outlasts the 10-tick display.
                expansion *= EXPANSION_DECAY;
                if (expansion < 0.01f) expansion = 0f;
            }
        }
    }

    public static boolean isVisible() {
        return remainingTicks > 0;
    }

    public static HitmarkerType getType() {
        return type;
    }

    public static float getExpansion() {
        return expansion;
    }

    public static boolean isRed() {
        return type != null && type.isHeadshot();
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Ticking only in the END phase means one update per client tick.
        if (event.phase == TickEvent.Phase.END) tick();
    }
}
