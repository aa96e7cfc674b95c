/*
 * Replaces the slow projectile's block-hit handling. The struck block is notified and the base
 * projectile logic runs, and on the server the projectile's hurting item also processes the hit
 * through handleBlockHit.
 */
package com.selnoro.vpbe.mixin.vpb;

import com.vicmatskiv.pointblank.entity.SlowProjectile;
import com.vicmatskiv.pointblank.util.MiscUtil;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractHurtingProjectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(SlowProjectile.class)
public abstract class SlowProjectileMixin extends AbstractHurtingProjectile {

    /**
     * Exists only to satisfy the superclass constructor; mixin constructors are not merged into
     * the target.
     */
    public SlowProjectileMixin(EntityType<? extends SlowProjectile> type, Level level) {
        super(type, level);
    }

    /**
     * Lets the hurting item handle the block hit on the server when the owner is a living entity.
     */
    @Override
    @Overwrite(remap = false)
    protected void m_8060_(BlockHitResult blockHitResult) {
        SlowProjectile slowProjectile = (SlowProjectile)(Object)this;
        BlockPos blockpos = new BlockPos(blockHitResult.m_82425_());
        BlockState blockstate = MiscUtil.getLevel(slowProjectile).m_8055_(blockpos);
        // The struck block is told of the projectile hit on both client and server.
        blockstate.m_60682_(MiscUtil.getLevel(slowProjectile), blockpos, slowProjectile);
        Entity entity = slowProjectile.m_19749_();
        // Needs a hurting item, the server side and a living owner; without an owner, or with a
        // non-living one, only the block notification and base handling run.
        if (slowProjectile.hurtingItem != null && !MiscUtil.isClientSide(slowProjectile) && entity instanceof LivingEntity owner) {
            slowProjectile.hurtingItem.handleBlockHit(owner, blockHitResult, slowProjectile);
        }
        // Base handling still runs after handleBlockHit, even if that call removed the projectile
        // or its event was canceled.
        super.m_8060_(blockHitResult);
    }
}
