/*
 * Raises an entity's render brightness with VirtualLightEngine: after the normal packed light is
 * returned, its block part is replaced when the dynamic value is brighter, and the sky part is
 * kept.
 */
package com.selnoro.vpbe.mixin;

import com.selnoro.vpbe.client.light.VirtualLightEngine;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityRenderDispatcher.class)
public class EntityRenderDispatcherMixin {

    @Inject(method = "getPackedLightCoords", at = @At("RETURN"), cancellable = true)
    private void dynamicLight(Entity entity, float partialTick, CallbackInfoReturnable<Integer> cir) {
        int packed = cir.getReturnValue();

        int vanillaBlock = LightTexture.m_109883_(packed);
        int sky = LightTexture.m_109894_(packed);

        // Queried with the same partialTick the render call received.
        int dynamicBlock = VirtualLightEngine.getLight(entity.m_20318_(partialTick));

        // Taking only a larger value keeps dynamic light from darkening entities: vanilla 12 with
        // dynamic 8 leaves the result unchanged.
        if (dynamicBlock > vanillaBlock) {
            cir.setReturnValue(LightTexture.m_109885_(dynamicBlock, sky));
        }
    }
}
