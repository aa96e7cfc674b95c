// Stand-in for Minecraft's BlockPos: only what this mod calls.
package net.minecraft.core;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) { super(x, y, z); }

    public BlockPos(Vec3i v) { super(v.m_123341_(), v.m_123342_(), v.m_123343_()); }

    /** The block containing the point. */
    public static BlockPos m_274446_(Vec3 v) {
        return new BlockPos(Mth.m_14107_(v.f_82479_), Mth.m_14107_(v.f_82480_), Mth.m_14107_(v.f_82481_));
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() { super(0, 0, 0); }

        public MutableBlockPos m_122178_(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }
    }
}
