/*
 * Poses non-player humanoid models that hold a GunItem with keyframes from pointblank's rifle
 * player animation file, run after the normal setupAnim. setupGunAnim picks a time, either seconds
 * of entity age or a phase of the walk cycle, getAnimation chooses one of six clips from walking,
 * crouching and backward movement, and apply overwrites limb rotations from the clip's bones
 * before adding the look pitch and clamped head yaw on top. The file is loaded once into a static
 * field shared by all models.
 */
package com.selnoro.vpbe.mixin;

import com.selnoro.vpbe.client.animation.PointBlankAnimation;
import com.vicmatskiv.pointblank.item.GunItem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidModel.class)
public abstract class HumanoidModelMixin {

    /**
     * Loaded when the mixin class initializes; every clip lookup below goes by name into this one
     * object.
     */
    @Unique
    private static final PointBlankAnimation pointBlankExpanded$GUN_ANIMATIONS = PointBlankAnimation.load(
            ResourceLocation.fromNamespaceAndPath("pointblank", "animations/player/rifle.animation.json")
    );

    @Inject(
            method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V",
            at = @At("TAIL")
    )
    private void setupGunAnim(LivingEntity entity, float limbSwing, float limbSwingAmount,
                              float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // Only the m_21205_ stack is checked, so a gun in the other hand alone does not trigger
        // the pose.
        if (!(entity.m_21205_().m_41720_() instanceof GunItem)) return;

        // Only non-player entities get the gun animation
        if (entity instanceof Player) return;

        // Idle time in seconds: ticks plus partial tick over 20, so 40 ticks gives 2.0.
        float time = (entity.f_19797_ + Minecraft.m_91087_().getPartialTick()) / 20.0f;

        if (limbSwingAmount > 0.01f) {
            // While moving, time follows the stride instead: limbSwing * 0.9 is wrapped by
            // m_14091_ into one 2π cycle and scaled by a per-clip constant, e.g. a phase of π
            // gives 0.5 * 0.5667 = 0.283 when not crouching.
            float cycle = Mth.m_14091_(limbSwing * 0.9f, (float) Math.PI * 2f);
            if (entity.m_6047_()) {
                time = cycle / ((float) Math.PI * 2f) * 0.8667f;
            } else {
                time = cycle / ((float) Math.PI * 2f) * 0.5667f;
            }
        }

        PointBlankAnimation.Animation animation = pointBlankExpanded$getAnimation(entity, limbSwingAmount);
        pointBlankExpanded$apply(animation, (HumanoidModel<?>) (Object) this, time, entity, Minecraft.m_91087_().getPartialTick());
    }

    @Unique
    private static PointBlankAnimation.Animation pointBlankExpanded$getAnimation(LivingEntity entity, float limbSwingAmount) {
        // Uses the same 0.01 threshold as setupGunAnim; if only one changes, the chosen clip and
        // its time source disagree.
        boolean walking = limbSwingAmount > 0.01f;
        // backward is true when f_20902_ (the forward impulse) is negative.
        boolean backward = entity.f_20902_ < 0;
        boolean crouching = entity.m_6047_();

        if (walking) {
            if (crouching) {
                return backward
                        ? pointBlankExpanded$GUN_ANIMATIONS.get("animation.model.crouchwalkingback")
                        : pointBlankExpanded$GUN_ANIMATIONS.get("animation.model.crouchwalking");
            } else {
                return backward
                        ? pointBlankExpanded$GUN_ANIMATIONS.get("animation.model.walkingback")
                        : pointBlankExpanded$GUN_ANIMATIONS.get("animation.model.walking");
            }
        } else {
            return crouching
                    ? pointBlankExpanded$GUN_ANIMATIONS.get("animation.model.crouch")
                    : pointBlankExpanded$GUN_ANIMATIONS.get("animation.model.idle");
        }
    }

    @Unique
    private static void pointBlankExpanded$applyBone(ModelPart part, PointBlankAnimation.BoneAnimation bone, float time) {
        // A clip with no bone of that name leaves the part as setupAnim left it.
        if (bone == null) return;
        Vector3f rotation = bone.getRotation(time);
        // Keyframe degrees become radians by π/180 and replace the current rotation, discarding
        // the vanilla pose for that part.
        part.f_104203_ = rotation.x() * 0.017453292F;
        part.f_104204_ = rotation.y() * 0.017453292F;
        part.f_104205_ = rotation.z() * 0.017453292F;
    }

    @Unique
    private static void pointBlankExpanded$apply(PointBlankAnimation.Animation animation,
                                  HumanoidModel<?> model, float time, LivingEntity entity, float partialTick) {
        // Every bone below samples the result of the clip's getTime, not the raw time.
        time = animation.getTime(time);

        // Apply gun animation transforms
        pointBlankExpanded$applyBone(model.f_102811_, animation.getBone("right_arm"), time);
        pointBlankExpanded$applyBone(model.f_102812_, animation.getBone("left_arm"), time);
        pointBlankExpanded$applyBone(model.f_102813_, animation.getBone("right_leg"), time);
        pointBlankExpanded$applyBone(model.f_102814_, animation.getBone("left_leg"), time);
        pointBlankExpanded$applyBone(model.f_102810_, animation.getBone("torso"), time);
        pointBlankExpanded$applyBone(model.f_102808_, animation.getBone("head"), time);

        // For a PlayerModel the extra parts receive the same bone rotations so they match the six
        // main parts.
        if (model instanceof PlayerModel<?> playerModel) {
            pointBlankExpanded$applyBone(playerModel.f_103375_, animation.getBone("right_arm"), time);
            pointBlankExpanded$applyBone(playerModel.f_103374_, animation.getBone("left_arm"), time);
            pointBlankExpanded$applyBone(playerModel.f_103377_, animation.getBone("right_leg"), time);
            pointBlankExpanded$applyBone(playerModel.f_103376_, animation.getBone("left_leg"), time);
            pointBlankExpanded$applyBone(playerModel.f_103378_, animation.getBone("torso"), time);
            pointBlankExpanded$applyBone(playerModel.f_102809_, animation.getBone("head"), time);
        }

        // Head yaw relative to the body, clamped; the left arm turns less to one side
        float pitch = entity.m_146909_();
        float headYaw = Mth.m_14189_(partialTick, entity.f_20886_ - entity.f_20884_, entity.f_20885_ - entity.f_20883_);
        // Wrapped by m_14177_ and clamped to ±75 degrees: a 120 degree difference becomes 75.
        headYaw = Mth.m_14036_(Mth.m_14177_(headYaw), -75.0f, 75.0f);
        // Example: head yaw 60 gives the left arm 30, while -60 stays -60.
        float leftArmYaw = Mth.m_14036_(headYaw, -75.0f, 30.0f);

        float pitchRad   = pitch * 0.017453292F;
        float headYawRad = headYaw * 0.017453292F;
        float leftArmRad = leftArmYaw * 0.017453292F;

        model.f_102808_.f_104203_ += pitchRad;
        model.f_102808_.f_104204_ += headYawRad;

        // Both arms take the full pitch; only the yaw differs between them.
        model.f_102811_.f_104203_ += pitchRad;
        model.f_102811_.f_104204_ += headYawRad;

        model.f_102812_.f_104203_ += pitchRad;
        model.f_102812_.f_104204_ += leftArmRad;

        // The PlayerModel's extra head and arm parts get the same offsets, both arms using
        // headYawRad.
        if (model instanceof PlayerModel<?> playerModel) {
            playerModel.f_102809_.f_104203_ += pitchRad;
            playerModel.f_102809_.f_104204_ += headYawRad;

            playerModel.f_103375_.f_104203_ += pitchRad;
            playerModel.f_103375_.f_104204_ += headYawRad;

            playerModel.f_103374_.f_104203_ += pitchRad;
            playerModel.f_103374_.f_104204_ += headYawRad;
        }
    }
}
