// Stand-in for Minecraft's Sensing: line of sight is clear when no solid block lies between the eyes.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class Sensing {
    private final Entity mob;

    public Sensing(Entity mob) { this.mob = mob; }

    public boolean m_148306_(Entity other) {
        Vec3 from = mob.m_146892_();
        Vec3 to = other.m_146892_();
        int steps = (int) Math.ceil(from.m_82554_(to) / 0.1);
        for (int i = 1; i < steps; i++) {
            BlockState state = mob.m_9236_().m_8055_(BlockPos.m_274446_(from.m_165921_(to, (double) i / steps)));
            if (!state.m_60795_() && state.m_60819_().m_76178_()) return false;
        }
        return true;
    }
}
