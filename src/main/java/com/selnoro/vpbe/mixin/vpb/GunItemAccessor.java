/*
 * Reads a GunItem's effectLauncher field; paired with EffectLauncherAccessor, it reaches the
 * effect builders stored for each fire phase.
 */
package com.selnoro.vpbe.mixin.vpb;

import com.vicmatskiv.pointblank.client.effect.EffectLauncher;
import com.vicmatskiv.pointblank.item.GunItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(GunItem.class)
public interface GunItemAccessor {
    @Accessor(value = "effectLauncher", remap = false)
    EffectLauncher getEffectLauncher();
}
