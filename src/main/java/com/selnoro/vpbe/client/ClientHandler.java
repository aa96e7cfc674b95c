/*
 * Replays a mob's gun tracer on the client from a MobTracerPacket. handleMobTracer finds the
 * packet's entity and requires it to be a Mob holding a GunItem. It then reaches the gun's effect
 * launcher through accessor interfaces and builds every DetachedProjectileEffect registered for
 * the HIT_SCAN_ACQUIRED phase. Each effect is launched from the mob using the packet's start
 * position and hit result. Any missing piece ends the call silently: no level, a non-mob entity, a
 * non-gun item, a null hit result, or no effects for that phase.
 */
package com.selnoro.vpbe.client;

import com.selnoro.vpbe.mixin.vpb.EffectLauncherAccessor;
import com.selnoro.vpbe.mixin.vpb.GunItemAccessor;
import com.selnoro.vpbe.network.MobTracerPacket;
import com.vicmatskiv.pointblank.client.VertexConsumers;
import com.vicmatskiv.pointblank.client.effect.DetachedProjectileEffect;
import com.vicmatskiv.pointblank.client.effect.EffectBuilder;
import com.vicmatskiv.pointblank.client.effect.EffectLauncher;
import com.vicmatskiv.pointblank.item.GunItem;
import com.vicmatskiv.pointblank.util.SimpleHitResult;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public final class ClientHandler {

    private ClientHandler() {}

    @OnlyIn(Dist.CLIENT)
    public static void handleMobTracer(MobTracerPacket packet) {
        var mc = Minecraft.m_91087_();
        // Without a client level there is nothing to resolve the entity id against, so the packet
        // is dropped.
        if (mc.f_91073_ == null) return;
        Entity entity = mc.f_91073_.m_6815_(packet.getEntityId());
        if (!(entity instanceof Mob mob)) return;
        var mainHand = mob.m_21205_();
        if (!(mainHand.m_41720_() instanceof GunItem gunItem)) return;

        SimpleHitResult hitResult = packet.getHitResult();
        if (hitResult == null) return;

        // The accessor casts expose the launcher and its map from fire phase to effect builders.
        // The map may have no entry for a phase, which the null check below handles.
        EffectLauncher launcher = ((GunItemAccessor) gunItem).getEffectLauncher();
        List<Supplier<EffectBuilder<? extends EffectBuilder<?, ?>, ?>>> hitScanEffects =
            ((EffectLauncherAccessor) launcher).getEffectBuilders().get(GunItem.FirePhase.HIT_SCAN_ACQUIRED);
        if (hitScanEffects == null) return;

        for (var builderSupplier : hitScanEffects) {
            EffectBuilder<?, ?> builder = builderSupplier.get();
            // Only detached projectile builders are used; any other kind of hit-scan effect in the
            // list is skipped.
            if (!(builder instanceof DetachedProjectileEffect.Builder projectileBuilder)) continue;

            // A fresh context is built for each builder. It carries the server-reported hit, the
            // start position and the particle vertex transformer.
            EffectBuilder.Context context = new EffectBuilder.Context()
                .withHitResult(hitResult)
                .withStartPosition(packet.getStartPos())
                .withVertexConsumerTransformer(VertexConsumers.PARTICLE);

            DetachedProjectileEffect effect = projectileBuilder.build(context);

            // The mob is passed as the launching entity, so the effect is tied to the shooter
            // rather than the local player.
            effect.launch(mob);
        }
    }
}
