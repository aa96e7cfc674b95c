package com.selnoro.vpbe.mixin;

import com.selnoro.vpbe.level.entity.goal.GunGoal;

import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.monster.WitherSkeleton;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Gives Wither Skeletons their firearm.
 * Replaces the vanilla melee attack goal with firearm attack goal.
 */
@Mixin(WitherSkeleton.class)
public abstract class WitherSkeletonMixin {
    /**
     * TAIL, so the vanilla goals exist before the melee goal is removed; at HEAD there would be
     * nothing to remove.
     */
    @Inject(method = "registerGoals", at = @At("TAIL"))
    private void registerGunGoal(CallbackInfo ci) {
        WitherSkeleton self = (WitherSkeleton) (Object) this;
        // Remove MeleeAttackGoal so the gun goal takes over combat
        self.f_21345_.m_262460_(g -> g instanceof MeleeAttackGoal);
        // Priority 1, the slot the gun goal takes.
        self.f_21345_.m_25352_(1, new GunGoal(self));
    }
}
