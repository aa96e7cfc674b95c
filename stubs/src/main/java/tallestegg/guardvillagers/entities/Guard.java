// Stand-in for Guard Villagers' Guard: a mob whose own goals hold a melee attack.
package tallestegg.guardvillagers.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.level.Level;

public class Guard extends Mob {
    public Guard(EntityType<? extends Guard> type, Level level) { super(type, level); }

    @Override
    protected void registerGoals() {
        f_21345_.m_25352_(2, new MeleeAttackGoal(this, 0.8, true));
    }
}
