// Stand-in for Minecraft's Projectile: an owned entity; a block hit is recorded on the level.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public abstract class Projectile extends Entity {
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public Entity m_19749_() { return owner; }

    public void m_5602_(Entity owner) { this.owner = owner; }

    protected void m_8060_(BlockHitResult hit) {
        m_9236_().recorded.add(new Level.Recorded("projectile_hit_block", hit.m_82425_(), this, hit.m_82450_()));
    }
}
