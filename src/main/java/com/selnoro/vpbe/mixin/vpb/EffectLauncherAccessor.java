/*
 * Gives read access to an EffectLauncher's effectBuilders map, which groups suppliers of effect
 * builders by GunItem.FirePhase; remap = false makes Mixin look the field up by the name as
 * written.
 */
package com.selnoro.vpbe.mixin.vpb;

import com.vicmatskiv.pointblank.client.effect.EffectBuilder;
import com.vicmatskiv.pointblank.client.effect.EffectLauncher;
import com.vicmatskiv.pointblank.item.GunItem;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(EffectLauncher.class)
public interface EffectLauncherAccessor {
    @Accessor(value = "effectBuilders", remap = false)
    Map<GunItem.FirePhase, List<Supplier<EffectBuilder<? extends EffectBuilder<?, ?>, ?>>>> getEffectBuilders();
}
