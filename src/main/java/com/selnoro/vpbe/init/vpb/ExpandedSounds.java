/*
 * Registers the three crossbow sound names with the shared sound registry each time init is
 * called.
 */
package com.selnoro.vpbe.init.vpb;

import com.vicmatskiv.pointblank.registry.SoundRegistry;

public final class ExpandedSounds {

    private ExpandedSounds() {
    }

    public static void init() {
        SoundRegistry.register("crossbow_draw");
        SoundRegistry.register("crossbow_firing");
        SoundRegistry.register("crossbow_stringback");
    }
}
