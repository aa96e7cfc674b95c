/*
 * Flags for optional mods, each computed once at class initialization by asking ModList whether
 * that mod id is loaded.
 */
package com.selnoro.vpbe.util;

import net.minecraftforge.fml.ModList;

public final class ModFlags {

    private ModFlags() {}

    public static final boolean PARCOOL           = ModList.get().isLoaded("parcool");
    public static final boolean CURIOS            = ModList.get().isLoaded("curios");
    public static final boolean LEGENDARY_TOOLTIPS = ModList.get().isLoaded("legendarytooltips");
}
