// Stand-in for Minecraft's Fluid: a fluid with its registry name.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;

public class Fluid {
    private final ResourceLocation id;

    public Fluid(ResourceLocation id) { this.id = id; }

    public ResourceLocation id() { return id; }
}
