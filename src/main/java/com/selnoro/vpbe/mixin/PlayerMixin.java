/*
 * Keeps a player who holds a GunItem crawling, and changes what the offhand getter returns while a
 * gun or a throwable is in the main hand. After every tick, keepGunCrawl sets keepCrawling once
 * the player is already in the SWIMMING pose with a gun and m_20069_ is false. Any of several exit
 * checks clears it, and the SWIMMING forced pose is then applied or released to match.
 * appliedForcedPose records whether the forced pose was set here, so only that pose is ever
 * cleared. pointBlankExpanded$resetKeepCrawling, reached through PlayerCrawlAccess, drops the flag
 * and blocks it from being set again until the pose leaves SWIMMING.
 */
package com.selnoro.vpbe.mixin;

import com.selnoro.vpbe.access.PlayerCrawlAccess;
import com.vicmatskiv.pointblank.client.ThrowableClientState;
import com.vicmatskiv.pointblank.item.GunItem;
import com.vicmatskiv.pointblank.item.ThrowableItem;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerMixin extends LivingEntity implements PlayerCrawlAccess {
    /**
     * Stays true across ticks once set, and is cleared only by the exit checks in keepGunCrawl or
     * by pointBlankExpanded$resetKeepCrawling.
     */
    @Unique
    private boolean pointBlankExpanded$keepCrawling;

    /**
     * Guards every setForcedPose(null) call, so a forced pose this mixin never applied is left
     * alone.
     */
    @Unique
    private boolean pointBlankExpanded$appliedForcedPose;

    /**
     * Set by {@link #pointBlankExpanded$resetKeepCrawling()}; crawl-keeping stays
     * suppressed until the player is no longer in the SWIMMING pose.
     */
    @Unique
    private boolean pointBlankExpanded$crawlSuppressed;

    protected PlayerMixin(EntityType<? extends LivingEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Override
    public void pointBlankExpanded$resetKeepCrawling() {
        pointBlankExpanded$keepCrawling = false;
        // The player may still be in SWIMMING right after the reset; without suppression the next
        // tick would see a gun plus SWIMMING and set keepCrawling again at once.
        pointBlankExpanded$crawlSuppressed = true;
        Player self = (Player) (Object) this;
        if (pointBlankExpanded$appliedForcedPose) {
            self.setForcedPose(null);
            pointBlankExpanded$appliedForcedPose = false;
        }
    }

    @Inject(method = "tick", at = @At("RETURN"))
    private void keepGunCrawl(CallbackInfo ci) {
        final Player self = (Player) (Object) this;

        // While suppressed, each tick returns early until the pose is no longer SWIMMING; that
        // same tick then clears the suppression and runs the normal checks.
        if (pointBlankExpanded$crawlSuppressed) {
            if (self.m_20089_() == Pose.SWIMMING) {
                return;
            }
            pointBlankExpanded$crawlSuppressed = false;
        }

        final boolean hasGun = self.m_21205_().m_41720_() instanceof GunItem;
        // Only a crawl that has already started can set the flag, so holding a gun never starts a
        // crawl; it only keeps one going.
        if (hasGun && self.m_20089_() == Pose.SWIMMING && !self.m_20069_()) {
            pointBlankExpanded$keepCrawling = true;
        }

        // Conditions where we don't force crawl anymore
        if (!hasGun || self.m_20069_() || self.m_20159_() || self.m_21255_()
                || self.m_5803_() || self.m_5833_() || !self.m_20096_() || self.m_6144_()) {
            pointBlankExpanded$keepCrawling = false;
        }

        // The forced pose is reapplied every tick while the flag holds; once the flag drops, it is
        // cleared only if it was applied here.
        if (pointBlankExpanded$keepCrawling) {
            self.setForcedPose(Pose.SWIMMING);
            pointBlankExpanded$appliedForcedPose = true;
        } else if (pointBlankExpanded$appliedForcedPose) {
            self.setForcedPose(null);
            pointBlankExpanded$appliedForcedPose = false;
        }
    }

    /**
     * This mixin hides the offhand if the player is holding a GunItem or a preparing ThrowableItem,
     * otherwise, it returns the offhand as normal.
     */
    @Override
    @NotNull
    public ItemStack m_21206_() {
        ItemStack mainHand = this.m_21205_();
        // The super call supplies the real offhand stack; the override only decides whether to
        // expose it or return ItemStack.f_41583_.
        ItemStack offHand = super.m_21206_();

        if (mainHand.m_41720_() instanceof GunItem gun) {
            // With dual wielding on for the main-hand gun, an offhand gun is still returned; any
            // other offhand stack, or any offhand when dual wielding is off, reads as
            // ItemStack.f_41583_.
            if (gun.isDualWieldingEnabled(mainHand) && offHand.m_41720_() instanceof GunItem) {
                return offHand;
            } else {
                return ItemStack.f_41583_;
            }
        }

        // If main hand holds a throwable and it is prepared to throw, hide offhand.
        if (mainHand.m_41720_() instanceof ThrowableItem) {
            ThrowableClientState state = ThrowableClientState.getMainHeldState();
            // A null state leaves the offhand visible, as does a throwable that is not preparing
            // to throw.
            if (state != null && state.isPreparingThrowing()) {
                return ItemStack.f_41583_;
            }
        }

        return offHand;
    }
}
