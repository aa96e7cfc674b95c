// Stand-in for the gun mod's HurtingItem: hurting entities, block hits and explosions.
package com.vicmatskiv.pointblank.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class HurtingItem extends Item {
    protected final float damage;
    protected final ExplosionDescriptor explosion;

    protected HurtingItem(Properties properties, float damage, ExplosionDescriptor explosion) {
        super(properties);
        this.damage = damage;
        this.explosion = explosion;
    }

    public float getDamage() { return damage; }

    public ExplosionDescriptor getExplosion() { return explosion; }

    /** Hurts the hit entity and returns the damage done. */
    public float hurtEntity(LivingEntity player, EntityHitResult hit, Entity projectile, ItemStack stack) {
        if (!(hit.m_82443_() instanceof LivingEntity target)) return 0.0F;
        Level level = player.m_9236_();
        DamageSource source = player instanceof Player p ? level.m_269111_().playerAttack(p) : level.m_269111_().m_269333_(player);
        float before = target.m_21223_();
        target.m_6469_(source, damage);
        return before - target.m_21223_();
    }

    public void handleBlockHit(LivingEntity entity, BlockHitResult hit, Entity projectile) {
        if (entity instanceof ServerPlayer player) spawnBlockBreakParticles(player, hit.m_82425_(), hit.m_82450_());
        if (explosion != null) {
            Vec3 at = hit.m_82450_();
            explode(entity.m_9236_(), projectile, null, at.f_82479_, at.f_82480_, at.f_82481_);
        }
        if (projectile != null) projectile.m_146870_();
    }

    protected static void spawnBlockBreakParticles(ServerPlayer shooter, BlockPos pos, Vec3 hitLocation) {
        shooter.m_9236_().m_7106_(ParticleTypes.BLOCK, hitLocation.f_82479_, hitLocation.f_82480_, hitLocation.f_82481_, 0, 0, 0);
    }

    /**
     * In this stub this only adds a record of the explosion to the level, while the mod's real
     * item sets off an explosion in the world at that point.
     */
    protected void explode(Level level, Entity creator, DamageSource source, double x, double y, double z) {
        level.recorded.add(new Level.Recorded("explosion", explosion, creator, new Vec3(x, y, z)));
    }
}
