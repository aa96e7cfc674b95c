package com.selnoro.vpbe.mixin;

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
public abstract class PlayerOverrideMixin extends LivingEntity {

    /** Whether we should enforce the crawling swim pose while a gun is held. */
    @Unique
    private boolean pointBlankExpanded$keepCrawling;

    /** Whether we ourselves set a forced pose that needs to be removed later. */
    @Unique
    private boolean pointBlankExpanded$appliedForcedPose;

    /**
     * Only lets the class compile as a LivingEntity subclass; Mixin does not merge this
     * constructor into Player.
     */
    protected PlayerOverrideMixin(EntityType<? extends LivingEntity> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Runs after tick returns, so the pose decision sees this tick's final state.
     */
    @Inject(method = "tick", at = @At("RETURN"))
    private void keepGunCrawl(CallbackInfo ci) {
        Player player = (Player) (Object) this;
        boolean holdingGun = player.m_21205_().m_41720_() instanceof GunItem;

        // Start crawling when a gun-holding player is in the swimming pose outside of water
        if (holdingGun && player.m_20089_() == Pose.SWIMMING && !player.m_20069_()) {
            // Latched: stays true after the pose is forced, until a stop condition below clears
            // it.
            pointBlankExpanded$keepCrawling = true;
        }

        // Stop crawling when the gun is gone or the player's state no longer allows it
        if (!holdingGun
                || player.m_20069_()
                || player.m_20159_()
                || player.m_21255_()
                || player.m_5803_()
                || player.m_5833_()
                || !player.m_20096_()
                || player.m_6047_()) {
            // Checked after the start test, so a stop condition wins within the same tick.
            pointBlankExpanded$keepCrawling = false;
        }

        // Force the swimming pose while crawling, and release it once we stop
        if (pointBlankExpanded$keepCrawling) {
            player.setForcedPose(Pose.SWIMMING);
            pointBlankExpanded$appliedForcedPose = true;
        } else if (pointBlankExpanded$appliedForcedPose) {
            player.setForcedPose(null);
            pointBlankExpanded$appliedForcedPose = false;
        }
    }

    // Hide the off-hand item while a gun is held or a throwable is being prepared
    @Override
    public @NotNull ItemStack m_21206_() {
        ItemStack mainHand = this.m_21205_();

        if (mainHand.m_41720_() instanceof GunItem) {
            return ItemStack.f_41583_;
        }
        if (mainHand.m_41720_() instanceof ThrowableItem) {
            ThrowableClientState state = ThrowableClientState.getMainHeldState();
            // A null state is treated as not preparing, so the off-hand item stays visible.
            if (state != null && state.isPreparingThrowing()) {
                return ItemStack.f_41583_;
            }
        }
        return super.m_21206_();
    }
}
