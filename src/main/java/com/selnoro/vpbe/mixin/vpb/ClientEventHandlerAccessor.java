/*
 * Exposes ClientEventHandler's isInteractableBlock as a static call; Mixin replaces this body when
 * applied, so the AssertionError is thrown only if the invoker is not applied.
 */
package com.selnoro.vpbe.mixin.vpb;

import com.vicmatskiv.pointblank.client.ClientEventHandler;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(ClientEventHandler.class)
public interface ClientEventHandlerAccessor {
    @Invoker(value = "isInteractableBlock", remap = false)
    static boolean pointblankExpanded$isInteractableBlock(Level level, BlockHitResult blockHitResult) {
        throw new AssertionError();
    }
}
