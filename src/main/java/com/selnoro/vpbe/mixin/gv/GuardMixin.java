/*
 * Adds a GunGoal at priority 3 to a Guard's goal selector f_21345_ whenever its registerGoals
 * runs. @Pseudo lets the mixin name a target class that may not be present at runtime.
 */
package com.selnoro.vpbe.mixin.gv;

import com.selnoro.vpbe.level.entity.goal.GunGoal;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import tallestegg.guardvillagers.entities.Guard;

/**
 * Gives Guard Villagers their firearm.
 */
@Pseudo
@Mixin(Guard.class)
public abstract class GuardMixin {
    /**
     * Injected at HEAD, so the gun goal is added before the goals Guard registers itself, and none
     * of those goals are removed.
     */
    @Inject(method = "registerGoals", at = @At("HEAD"))
    private void addGunGoal(CallbackInfo ci) {
        Guard self = (Guard) (Object) this;
        // Add gun goal at priority 3
        self.f_21345_.m_25352_(3, new GunGoal(self));
    }
}
