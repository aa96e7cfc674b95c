// Stand-in for Minecraft's Fluids.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;

/**
 * No lava or flowing fluids.
 */
public final class Fluids {
    private Fluids() {}

    public static final Fluid EMPTY = new Fluid(ResourceLocation.parse("empty"));
    public static final Fluid WATER = new Fluid(ResourceLocation.parse("water"));
}
