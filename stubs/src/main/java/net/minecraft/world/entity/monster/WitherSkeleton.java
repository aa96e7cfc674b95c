// Stand-in for Minecraft's WitherSkeleton: its own goals hold a melee attack.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.level.Level;

public class WitherSkeleton extends Mob {
    public WitherSkeleton(EntityType<? extends WitherSkeleton> type, Level level) { super(type, level); }

    @Override
    protected void registerGoals() {
        f_21345_.m_25352_(4, new MeleeAttackGoal(this, 1.2, false));
    }
}
