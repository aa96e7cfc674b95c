// Stand-in for Minecraft's MeleeAttackGoal: usable while the mob has a live target.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class MeleeAttackGoal extends Goal {
    private final Mob mob;

    public MeleeAttackGoal(Mob mob, double speed, boolean followWithoutSight) { this.mob = mob; }

    @Override
    public boolean m_8036_() { return mob.m_5448_() != null && mob.m_5448_().m_6084_(); }
}
