/*
 * Registers a HUD overlay above all others that, each time it is drawn, reads HitmarkerManager's
 * visibility, colour flag and expansion and draws four small squares around the screen centre, one
 * per diagonal, white for hits and red otherwise.
 */
package com.selnoro.vpbe.client;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Draws the current hitmarker as four short arms around the crosshair, pushed out by its
 * expansion, white for body hits and red for headshots.
 */
@Mod.EventBusSubscriber(modid = "pointblank_expanded", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class HitmarkerOverlay {

    private static final int GAP = 3;
    private static final int ARM = 3;
    private static final float SPREAD = 10.0f;

    private HitmarkerOverlay() {}

    @SubscribeEvent
    public static void registerOverlays(RegisterGuiOverlaysEvent event) {
        event.registerAboveAll("hitmarker", (gui, graphics, partialTick, width, height) -> {
            if (!HitmarkerManager.isVisible()) return;
            int color = HitmarkerManager.isRed() ? 0xFFFF0000 : 0xFFFFFFFF;
            // d is the offset from the centre to each square's inner corner: expansion 0 gives 3,
            // and expansion 0.5 gives 3 + round(5) = 8.
            int d = GAP + Math.round(HitmarkerManager.getExpansion() * SPREAD);
            int cx = width / 2;
            int cy = height / 2;
            for (int sx = -1; sx <= 1; sx += 2) {
                for (int sy = -1; sy <= 1; sy += 2) {
                    int x = cx + sx * d;
                    int y = cy + sy * d;
                    // min and max order the corners whatever the signs, and +1 makes the far edge
                    // inclusive, so each square is ARM + 1 = 4 pixels across; at width 320 and d =
                    // 3 the left squares span x 154 to 158.
                    graphics.m_280509_(Math.min(x, x + sx * ARM), Math.min(y, y + sy * ARM), Math.max(x, x + sx * ARM) + 1, Math.max(y, y + sy * ARM) + 1, color);
                }
            }
        });
    }
}
