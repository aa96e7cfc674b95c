/*
 * Server-side firing logic for mobs holding guns. tryFire rejects a level that is not a
 * ServerLevel or has its f_46443_ flag set, as well as empty or disabled guns and guns with no
 * fire modes. When the selected fire mode has a compatible projectile it launches a projectile
 * entity; otherwise it runs a hitscan that damages entities with distance falloff, posts block hit
 * events, plays the fire sound and sends tracer packets. A successful shot takes one round unless
 * capacity is unlimited. getFireCooldownDuration turns the gun's RPM into the nanosecond interval
 * GunGoal waits between shots, and reload refills a fire mode's ammo.
 */
package com.selnoro.vpbe.level.entity.goal;

import com.selnoro.vpbe.init.ModDamageTypes;
import com.selnoro.vpbe.init.ModNetwork;
import com.selnoro.vpbe.mixin.vpb.GunItemInvoker;
import com.selnoro.vpbe.mixin.vpb.HurtingItemInvoker;
import com.selnoro.vpbe.network.MobTracerPacket;
import com.mojang.datafixers.util.Pair;
import com.vicmatskiv.pointblank.Config;
import com.vicmatskiv.pointblank.entity.ProjectileLike;
import com.vicmatskiv.pointblank.event.BlockHitEvent;
import com.vicmatskiv.pointblank.feature.AccuracyFeature;
import com.vicmatskiv.pointblank.feature.DamageFeature;
import com.vicmatskiv.pointblank.feature.DynamicRpmFeature;
import com.vicmatskiv.pointblank.feature.FireModeFeature;
import com.vicmatskiv.pointblank.feature.SoundFeature;
import com.vicmatskiv.pointblank.item.AmmoItem;
import com.vicmatskiv.pointblank.item.FireMode;
import com.vicmatskiv.pointblank.item.FireModeInstance;
import com.vicmatskiv.pointblank.item.GunItem;
import com.vicmatskiv.pointblank.item.HurtingItem;
import com.vicmatskiv.pointblank.util.HitScan;
import com.vicmatskiv.pointblank.util.SimpleHitResult;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.network.PacketDistributor;

public final class GunMobHandler {

    public static boolean tryFire(Mob mob, ItemStack gunStack) {
        if (mob.m_9236_().f_46443_ || !(mob.m_9236_() instanceof ServerLevel)) {
            return false;
        }

        if (gunStack.m_41619_() || !(gunStack.m_41720_() instanceof GunItem gunItem) || !gunItem.isEnabled()) {
            return false;
        }

        List<FireModeInstance> fireModes = GunItem.getFireModes(gunStack);
        if (fireModes.isEmpty()) {
            return false;
        }

        FireModeInstance fireMode = GunItem.getFireModeInstance(gunStack);
        // The selected fire mode instance picks the ammo; a non-null projectile item sends the
        // shot down the projectile path and skips the hitscan entirely.
        AmmoItem projectileItem = ((GunItemInvoker) gunItem).invokeGetFirstCompatibleProjectile(gunStack, fireMode);

        if (projectileItem != null) {
            boolean fired = tryFireProjectile(mob, gunStack, projectileItem);
            if (fired) {
                // Ammo is spent only when the projectile was actually spawned.
                consumeAmmo(gunStack, fireMode);
            }
            return fired;
        }

        float damage = fireMode.getDamage();
        double maxDistance = fireMode.getMaxShootingDistance();

        // Hitscan needs positive range and damage; otherwise the shot fails with no sound and no
        // ammo spent.
        if (maxDistance <= 0 || damage <= 0) {
            return false;
        }

        Vec3 startPos = getMuzzlePosition(mob);
        Vec3 direction = mob.m_20252_(1.0F);
        List<BlockPos> blocksToDestroy = new ArrayList<>();

        double inaccuracy = getInaccuracy(mob, gunStack);
        int shotCount = getShotCount(mob, gunStack);

        // One ray per pellet, each scattered by the combined inaccuracy using a seed from
        // m_217043_().m_188505_(); both block predicates return false for every block.
        List<HitResult> hitResults = HitScan.getObjectsInCrosshair(
                mob,
                startPos,
                direction,
                1.0F,
                maxDistance,
                shotCount,
                inaccuracy,
                mob.m_217043_().m_188505_(),
                block -> false,
                block -> false,
                blocksToDestroy
        );

        for (HitResult hitResult : hitResults) {
            hitScanTarget(mob, gunStack, hitResult, damage);
        }

        // Sound, tracers and one round of ammo are applied once per trigger pull, however many
        // pellets hit, even if none did.
        playFireSound(mob, gunStack);
        spawnHitScanTracers(mob, startPos, hitResults);
        consumeAmmo(gunStack, fireMode);

        return true;
    }

    private static boolean tryFireProjectile(Mob mob, ItemStack gunStack, AmmoItem projectileItem) {
        if (!projectileItem.isEnabled()) {
            return false;
        }

        Vec3 direction = mob.m_20252_(1.0F);
        // The projectile starts 2 units along the normalized look direction from the m_146892_
        // point, further out than the hitscan muzzle at 0.5.
        Vec3 spawnPos = mob.m_146892_().m_82549_(direction.m_82541_().m_82490_(2.0));

        ProjectileLike projectile = projectileItem.createProjectile(mob, spawnPos.f_82479_, spawnPos.f_82480_, spawnPos.f_82481_);
        if (projectile == null) {
            return false;
        }

        // With a live target, the shot is dropped unless ensureEntityInCrosshair returns an entity
        // hit on that exact target, so a blocked aim fails and spends no ammo; without a target
        // the projectile is launched along the look direction.
        LivingEntity target = mob.m_5448_();
        if (target != null && target.m_6084_()) {
            HitResult hitResult = HitScan.ensureEntityInCrosshair(mob, target, 0.0F, 400, 2.0F);
            if (hitResult == null || hitResult.m_6662_() != HitResult.Type.ENTITY || ((EntityHitResult) hitResult).m_82443_() != target) {
                return false;
            }
            projectile.launchAtTargetEntity(mob, hitResult, target);
        } else {
            projectile.launchAtLookTarget(mob, 0, mob.m_217043_().m_188505_());
        }

        // If the level does not accept the entity, the shot counts as failed and no sound plays.
        if (!mob.m_9236_().m_7967_((Entity) projectile)) {
            return false;
        }

        playFireSound(mob, gunStack);
        return true;
    }

    /**
     * Returns the rounds added. Example: capacity 30 with 12 loaded stores 30 and returns 18. A
     * non-gun or disabled item, unlimited capacity (Integer.MAX_VALUE), or a full or overfilled
     * magazine returns 0 and changes nothing.
     */
    public static int reload(ItemStack gunStack, FireModeInstance modeInstance) {
        if (!(gunStack.m_41720_() instanceof GunItem gunItem) || !gunItem.isEnabled()) {
            return 0;
        }

        int maxCapacity = gunItem.getMaxAmmoCapacity(gunStack, modeInstance);
        if (maxCapacity == Integer.MAX_VALUE) {
            return 0;
        }

        int currentAmmo = GunItem.getAmmo(gunStack, modeInstance);
        int neededAmmo = maxCapacity - currentAmmo;
        if (neededAmmo <= 0) {
            return 0;
        }

        GunItem.setAmmo(gunStack, modeInstance, maxCapacity);
        return neededAmmo;
    }

    public static void playFireSound(Mob mob, ItemStack itemStack) {
        // The sound feature's descriptor wins, and the gun's own fire sound and volume are the
        // fallback; a null sound or zero volume plays nothing.
        SoundFeature.SoundDescriptor descriptor = SoundFeature.getFireSoundAndVolume(itemStack);

        SoundEvent fireSound = null;
        float fireSoundVolume = 0.0F;

        if (descriptor != null) {
            fireSound = descriptor.soundSupplier().get();
            fireSoundVolume = descriptor.volume();
        } else if (itemStack.m_41720_() instanceof GunItem gunItem) {
            fireSound = gunItem.getFireSound();
            fireSoundVolume = gunItem.getFireSoundVolume();
        }

        if (fireSound != null && fireSoundVolume > 0.0F) {
            mob.m_9236_().m_6269_(
                    null,
                    mob,
                    fireSound,
                    SoundSource.HOSTILE,
                    fireSoundVolume,
                    1.0F
            );
        }
    }

    /**
     * Example: base 0.5 plus pellet spread 2.0, divided by accuracy modifier 2.0, gives 1.25;
     * without pellets the spread is not added.
     */
    private static double getInaccuracy(Mob mob, ItemStack gunStack) {
        GunItem gunItem = (GunItem) gunStack.m_41720_();
        double inaccuracy = gunItem.getInacuracy();

        Pair<Integer, Double> pelletData = FireModeFeature.getPelletCountAndSpread(mob, null, gunStack);
        if (pelletData.getFirst() > 0) {
            inaccuracy += pelletData.getSecond();
        }

        float accuracyModifier = AccuracyFeature.getAccuracyModifier(gunStack);
        return inaccuracy / accuracyModifier;
    }

    private static int getShotCount(Mob mob, ItemStack gunStack) {
        Pair<Integer, Double> pelletData = FireModeFeature.getPelletCountAndSpread(mob, null, gunStack);
        return pelletData.getFirst() > 0 ? pelletData.getFirst() : 1;
    }

    /**
     * Divides 60,000,000,000 ns per minute by RPM. Example: automatic fire at 600 rpm gives
     * 100,000,000 ns. Single fire at 300 rpm drops to 100, and the jitter then gives 85 to 114,
     * about 0.53 to 0.71 s between shots.
     */
    public static long getFireCooldownDuration(ItemStack gunStack, int uninterruptedShots) {
        int rpm = FireModeFeature.getRpm(gunStack);

        if (GunItem.getSelectedFireModeType(gunStack) == FireMode.AUTOMATIC) {
            // Only automatic fire uses dynamic RPM, fed with the caller's streak so the rate can
            // change as the burst goes on.
            DynamicRpmFeature dynamicRpmFeature = DynamicRpmFeature.getEnabled(gunStack);
            if (dynamicRpmFeature != null) {
                rpm = dynamicRpmFeature.getRpm(rpm, uninterruptedShots);
            }
        } else if (GunItem.getSelectedFireModeType(gunStack) == FireMode.SINGLE) {
            // Mobs fire single-shot guns at a third of the rate, with some random jitter
            rpm = Math.max(1, rpm / 3);
            rpm = Math.max(1, (int) (rpm * (0.85 + Math.random() * 0.3)));
        }

        // The single branch floors RPM at 1, so only other modes can reach Long.MAX_VALUE, which
        // GunGoal treats as never firing again.
        return rpm > 0 ? (60_000_000_000L / rpm) : Long.MAX_VALUE;
    }

    private static void spawnHitScanTracers(Mob mob, Vec3 startPos, List<HitResult> hitResults) {
        if (!(mob.m_9236_() instanceof ServerLevel level)) {
            return;
        }

        // Sends one MobTracerPacket per convertible hit to each player in range, carrying the
        // shooter's m_19879_ value and the muzzle start.
        for (HitResult hitResult : hitResults) {
            SimpleHitResult simpleHitResult = SimpleHitResult.fromHitResult(hitResult);
            if (simpleHitResult == null) {
                continue;
            }

            Vec3 targetPos = simpleHitResult.m_82450_();
            for (ServerPlayer player : level.m_6907_()) {
                // Only players within 150 blocks of the hit receive the tracer
                if (player.m_20238_(targetPos) > 22500.0) {
                    continue;
                }

                ModNetwork.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new MobTracerPacket(mob.m_19879_(), startPos, simpleHitResult)
                );
            }
        }
    }

    private static Vec3 getMuzzlePosition(Mob mob) {
        Vec3 eyePos = mob.m_146892_();
        Vec3 look = mob.m_20252_(1.0F);
        // Muzzle point: half a unit along the look direction from the m_146892_ point, then
        // lowered by 0.25.
        return eyePos.m_82549_(look.m_82490_(0.5)).m_82520_(0, -0.25, 0);
    }

    private static void hitScanTarget(Mob mob, ItemStack gunStack, HitResult hitResult, float damage) {
        // Entity hits deal damage, block hits go through the block-hit path, and any other hit
        // type does nothing.
        switch (hitResult.m_6662_()) {
            case ENTITY -> hurtEntity(mob, gunStack, (EntityHitResult) hitResult, damage);
            case BLOCK -> handleBlockHit(mob, (BlockHitResult) hitResult, gunStack);
            default -> {
            }
        }
    }

    private static void hurtEntity(Mob mob, ItemStack gunStack, EntityHitResult entityHit, float damage) {
        Entity target = entityHit.m_82443_();
        // The shooter itself, targets failing m_6084_ and non-living entities take no damage.
        if (target == mob || !target.m_6084_()) {
            return;
        }

        if (!(target instanceof LivingEntity livingTarget)) {
            return;
        }

        DamageSource source = ModDamageTypes.Sources.bullet(mob.m_9236_().m_9598_(), mob);
        FireModeInstance fireMode = GunItem.getFireModeInstance(gunStack);
        double maxDistance = fireMode.getMaxShootingDistance();
        double distanceToShooterSqr = entityHit.m_82448_(mob);
        // Falloff factor = 1 − (d / maxDistance × 0.5)^6, kept in 0..1, where d is the square root
        // of distanceToShooterSqr. At max range this gives 0.984; it reaches 0 only at twice max
        // range.
        damage *= (float) Mth.m_14008_(
                1.0 - Math.pow(Math.sqrt(distanceToShooterSqr) / maxDistance * 0.5, 6.0),
                0.0,
                1.0
        );
        // Falloff, the gun's hitscan modifier and the global config modifier multiply in turn.
        // Example: 10 damage, maxDistance 100, target 50 away gives (50 / 100 × 0.5)^6 ≈ 0.00024,
        // so about 9.998 before both modifiers.
        damage *= DamageFeature.getHitScanDamageModifier(gunStack);
        damage *= (float) Config.hitscanDamageModifier;
        livingTarget.m_6469_(source, damage);
    }

    private static void handleBlockHit(Mob mob, BlockHitResult blockHit, ItemStack gunStack) {
        // The block hit event is posted before anything else, and cancelling it stops the
        // explosion; only HurtingItem guns with an explosion set explode, once per pellet that
        // hits a block.
        BlockHitEvent event = new BlockHitEvent(mob, blockHit, null);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.isCanceled()) {
            return;
        }

        if (!(gunStack.m_41720_() instanceof HurtingItem hurtingItem)) {
            return;
        }

        if (hurtingItem.getExplosion() != null) {
            Vec3 hitLocation = blockHit.m_82450_();
            ((HurtingItemInvoker) hurtingItem).invokeExplode(mob.m_9236_(), null, null, hitLocation.f_82479_, hitLocation.f_82480_, hitLocation.f_82481_);
        }
    }

    /**
     * Takes one round from the given fire mode; non-gun items and unlimited capacity are left
     * alone, and ammo at or below zero is not lowered further.
     */
    public static void consumeAmmo(ItemStack gunStack, FireModeInstance modeInstance) {
        if (!(gunStack.m_41720_() instanceof GunItem gunItem)) {
            return;
        }

        if (gunItem.getMaxAmmoCapacity(gunStack, modeInstance) == Integer.MAX_VALUE) {
            return;
        }

        int ammo = GunItem.getAmmo(gunStack, modeInstance);
        if (ammo <= 0) {
            return;
        }

        GunItem.setAmmo(gunStack, modeInstance, ammo - 1);
    }
}
