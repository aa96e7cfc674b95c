/*
 * Cancels ParticleEngine's addBlockHitEffects at its start, so hitting a block spawns no hit
 * particles, when the local player's main hand holds a GunItem or ThrowableItem or the other hand
 * holds a GunItem.
 */
package com.selnoro.vpbe.mixin;

import com.vicmatskiv.pointblank.item.GunItem;
import com.vicmatskiv.pointblank.item.ThrowableItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ParticleEngine.class)
public class ParticleEngineMixin {
    /**
     * remap = false makes Mixin match addBlockHitEffects by this literal name, not through the
     * mapping table.
     */
    @Inject(method = "addBlockHitEffects", at = @At("HEAD"), cancellable = true, remap = false)
    private void cancelBlockHitEffects(BlockPos pos, BlockHitResult target, CallbackInfo ci) {
        // Skip block hit particles while the local player holds a gun or throwable
        Minecraft mc = Minecraft.m_91087_();
        // With no local player the effects run as normal.
        if (mc.f_91074_ != null) {
            ItemStack heldItem = mc.f_91074_.m_21205_();
            // The same hand test as the outline hiding in LevelRendererMixin, but with no
            // canInteract or interactable-block exception.
            if (heldItem.m_41720_() instanceof GunItem || heldItem.m_41720_() instanceof ThrowableItem || mc.f_91074_.m_21206_().m_41720_() instanceof GunItem) {
                ci.cancel();
            }
        }
    }
}
