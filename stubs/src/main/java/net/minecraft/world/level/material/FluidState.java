// Stand-in for Minecraft's FluidState: which fluid fills a block.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;

public record FluidState(Fluid fluid) {
    public boolean m_205070_(TagKey<Fluid> tag) { return tag.contains(fluid.id()); }

    public boolean m_76178_() { return fluid == Fluids.EMPTY; }
}
