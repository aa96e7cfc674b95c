/*
 * Changes two world-render results: the block outline is hidden while a gun or throwable is held
 * and interaction is off, and block light colors are brightened from VirtualLightEngine.
 */
package com.selnoro.vpbe.mixin;

import com.selnoro.vpbe.client.light.VirtualLightEngine;
import com.selnoro.vpbe.mixin.vpb.ClientEventHandlerAccessor;
import com.selnoro.vpbe.util.InputUtil;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.vicmatskiv.pointblank.item.GunItem;
import com.vicmatskiv.pointblank.item.ThrowableItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(LevelRenderer.class)
public class LevelRendererMixin {
    @Inject(method = "renderHitOutline", at = @At("HEAD"), cancellable = true)
    private void hideBlockOutline(PoseStack stack, VertexConsumer consumer, Entity entity, double cameraX, double cameraY, double cameraZ, BlockPos pos, BlockState state, CallbackInfo ci) {
        if (entity instanceof Player player) {
            ItemStack heldItem = player.m_21205_();

            // Main-hand gun, main-hand throwable or other-hand gun all count;
            // InputUtil.canInteract() returning true keeps the outline.
            if ((heldItem.m_41720_() instanceof GunItem || heldItem.m_41720_() instanceof ThrowableItem || player.m_21206_().m_41720_() instanceof GunItem)
                    && !InputUtil.canInteract()) {
                if (Minecraft.m_91087_().f_91077_ instanceof BlockHitResult blockHitResult) {
                    // Blocks the accessor reports as interactable keep their outline; only other
                    // hit blocks lose it.
                    if (!ClientEventHandlerAccessor.pointblankExpanded$isInteractableBlock(Minecraft.m_91087_().f_91073_, blockHitResult)) {
                        ci.cancel();
                    }
                }
            }
        }
    }

    @Inject(method = "getLightColor(Lnet/minecraft/world/level/BlockAndTintGetter;Lnet/minecraft/world/level/block/state/BlockState;Lnet/minecraft/core/BlockPos;)I", at = @At("RETURN"), cancellable = true)
    private static void dynamicBlockLight(BlockAndTintGetter level, BlockState state, BlockPos pos, CallbackInfoReturnable<Integer> cir) {
        int vanillaLight = cir.getReturnValue();
        int muzzleLight = VirtualLightEngine.getBlockLight(level, pos);

        // Zero or less means no virtual light here, so the vanilla value is returned untouched.
        if (muzzleLight <= 0) return;

        int vanillaBlockLight = LightTexture.m_109883_(vanillaLight);
        
        // Only boost if the muzzle light actually raises the block light level.
        int finalBlockLight = Math.max(vanillaBlockLight, muzzleLight);

        if (finalBlockLight == vanillaBlockLight) return;

        // Clears bits 4 through 15 and writes the new level shifted by 4, keeping every other bit,
        // including the sky part: level 14 becomes 14 << 4 = 224.
        int finalLight = (vanillaLight & ~0xFFF0) | (finalBlockLight << 4);
        cir.setReturnValue(finalLight);
    }
}
