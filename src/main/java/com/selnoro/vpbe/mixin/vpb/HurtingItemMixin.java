/*
 * Extends the gun library's hurting item with server-side effects and replaces its block-hit
 * handling. After an explosion it sends a virtual light pulse to nearby players and raises a game
 * event. Player damage dealt through hurtEntity is given the mod's bullet damage source, and a
 * positive damage result sends a hitmarker packet to the shooting player. Block hits first post a
 * cancelable BlockHitEvent, and SlowProjectileMixin calls this handleBlockHit when a slow
 * projectile strikes a block.
 */
package com.selnoro.vpbe.mixin.vpb;

import com.selnoro.vpbe.client.HitmarkerType;
import com.selnoro.vpbe.init.ModDamageTypes;
import com.selnoro.vpbe.init.ModNetwork;
import com.selnoro.vpbe.network.HitmarkerPacket;
import com.selnoro.vpbe.network.VirtualLightNetwork;
import com.vicmatskiv.pointblank.event.BlockHitEvent;
import com.vicmatskiv.pointblank.item.ExplosionDescriptor;
import com.vicmatskiv.pointblank.item.HurtingItem;
import com.vicmatskiv.pointblank.util.HitScan;
import com.vicmatskiv.pointblank.util.MiscUtil;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.PacketDistributor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(HurtingItem.class)
public abstract class HurtingItemMixin {

    @Shadow(remap = false)
    public abstract ExplosionDescriptor getExplosion();

    @Inject(
            method = "explode",
            at = @At("TAIL"),
            remap = false
    )
    private void onExplode(
            Level level,
            Entity entity,
            DamageSource damageSource,
            double posX,
            double posY,
            double posZ,
            CallbackInfo ci
    ) {
        // Runs only when the level is not client side, which is what makes the ServerLevel cast
        // below valid.
        if (!level.f_46443_) {
            // Light level is the explosion power doubled, rounded down and kept within 1 to 15;
            // for example power 3.5 gives 7, while power 10 gives 20 and is capped at 15.
            int lightLevel = Mth.m_14045_(
                    Mth.m_14143_(getExplosion().power() * 2.0F),
                    1,
                    15
            );

            // Centred on the explosion coordinates passed to explode, not on the position of the
            // entity argument.
            VirtualLightNetwork.sendToNearbyPlayers(
                    (ServerLevel) level,
                    new Vec3(posX, posY, posZ),
                    lightLevel,
                    15
            );

            // The game event is raised at the block containing the explosion point, with no source
            // entity.
            level.m_142346_(null, GameEvent.f_157812_, BlockPos.m_274446_(new Vec3(posX, posY, posZ)));
        }
    }

    /**
     * Only the playerAttack call inside this hurtEntity overload is replaced, so player-caused
     * hits from it carry the mod's bullet damage source, built from the attacking player's level
     * and the player.
     */
    @Redirect(
            method = "hurtEntity(Lnet/minecraft/world/entity/LivingEntity;Lnet/minecraft/world/phys/EntityHitResult;Lnet/minecraft/world/entity/Entity;Lnet/minecraft/world/item/ItemStack;)F",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/damagesource/DamageSources;playerAttack(Lnet/minecraft/world/entity/player/Player;)Lnet/minecraft/world/damagesource/DamageSource;", remap = true),
            remap = false
    )
    private DamageSource replaceDamageSource(DamageSources damageSources, Player player) {
        return ModDamageTypes.Sources.bullet(player.m_9236_().m_9598_(), player);
    }

    @Inject(
            method = "hurtEntity",
            at = @At("RETURN"),
            remap = false
    )
    private void onHit(
            LivingEntity player,
            EntityHitResult entityHitResult,
            Entity projectile,
            ItemStack gunStack,
            CallbackInfoReturnable<Float> cir
    ) {
        // Hitmarkers go only to server-side player shooters; other living shooters produce none.
        if (!(player instanceof ServerPlayer serverPlayer)) return;

        float damageDone = cir.getReturnValue();
        // Zero or negative damage sends no hitmarker.
        if (damageDone <= 0.0f) return;

        // The hit entity must be living; other entity hits send nothing.
        if (entityHitResult.m_82443_() instanceof LivingEntity hitEntity) {
            boolean isHeadshot = HitScan.isHeadshot(hitEntity, entityHitResult.m_82450_());
            // Checked at RETURN, after the damage was applied, so a hit that leaves the target
            // dead or dying is reported as a kill.
            boolean isKill = hitEntity.m_21224_();
            HitmarkerType type;
            // Four outcomes: headshot and kill gives HEADSHOT_KILL, headshot alone HEADSHOT, kill
            // alone KILL, otherwise HIT.
            if (isHeadshot) {
                type = isKill ? HitmarkerType.HEADSHOT_KILL : HitmarkerType.HEADSHOT;
            } else {
                type = isKill ? HitmarkerType.KILL : HitmarkerType.HIT;
            }
            // The packet goes only to the shooter, not to the target or bystanders.
            ModNetwork.CHANNEL.send(
                    PacketDistributor.PLAYER.with(() -> serverPlayer),
                    new HitmarkerPacket(type)
            );
        }
    }

    /**
     * Posts a BlockHitEvent and handles the block hit only when the event is not canceled.
     */
    @Overwrite(remap = false)
    public void handleBlockHit(LivingEntity entity, BlockHitResult blockHitResult, @Nullable Entity projectile) {
        // Cast through Object to reach the HurtingItem instance this mixin is applied to.
        HurtingItem hurtingItem = (HurtingItem) (Object) this;

        BlockHitEvent event = new BlockHitEvent(entity, blockHitResult, projectile);
        MinecraftForge.EVENT_BUS.post(event);

        // A canceled event skips everything below: no particles, no explosion, and the projectile
        // is not removed here.
        if (!event.isCanceled()) {
            // Break particles need a server player; other owners still get the explosion and
            // projectile removal.
            if (entity instanceof ServerPlayer serverPlayer) {
                HurtingItemInvoker.invokeSpawnBlockBreakParticles(
                        serverPlayer,
                        blockHitResult.m_82425_(),
                        blockHitResult.m_82450_()
                );
            }

            // The explosion happens at the exact hit location rather than the block centre, with
            // the projectile as the entity and a null damage source.
            if (hurtingItem.getExplosion() != null) {
                Vec3 hitLocation = blockHitResult.m_82450_();
                ((HurtingItemInvoker) hurtingItem).invokeExplode(
                        MiscUtil.getLevel(entity),
                        projectile,
                        null,
                        hitLocation.f_82479_,
                        hitLocation.f_82480_,
                        hitLocation.f_82481_
                );
            }

            // The projectile is removed last, after it was passed to explode; a null projectile,
            // which the parameter allows, skips this.
            if (projectile != null) {
                projectile.m_146870_();
            }
        }
    }
}
