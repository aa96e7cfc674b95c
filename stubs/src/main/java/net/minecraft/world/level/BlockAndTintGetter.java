// Stand-in for Minecraft's BlockAndTintGetter: a world that answers light levels.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface BlockAndTintGetter {
    int m_45517_(LightLayer layer, BlockPos pos);
}
