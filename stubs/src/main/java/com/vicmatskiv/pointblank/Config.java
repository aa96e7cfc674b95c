// Stand-in for the gun mod's Config: the settings this mod reads.
package com.vicmatskiv.pointblank;

import java.util.Set;

public final class Config {
    private Config() {}

    public static double hitscanDamageModifier = 1.0;
    /** Blocks that keep their outline while a gun is held. */
    public static Set<String> interactableBlocks = Set.of("minecraft:bell");
}
