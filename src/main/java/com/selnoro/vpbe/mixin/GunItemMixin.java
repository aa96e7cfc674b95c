/*
 * Mixes several changes into GunItem. Hit-scan shots from a gun without a suppressor emit the
 * GUNFIRE game event and call m_6703_ with the shooter on every Animal within 12 blocks. Reloading
 * first draws compatible ammo from a Curios belt pouch. The hover text gets a type label on the
 * name line, plus damage, fire-rate and caliber lines. Default attachments are emptied,
 * BULLET_BREAK_AND_PASS blocks join the hit-scan destroy predicate, and entity use and first use
 * return PASS when InputUtil.canInteract() is true.
 */
package com.selnoro.vpbe.mixin;

import com.selnoro.vpbe.level.item.AmmoPouchItem;
import com.selnoro.vpbe.init.ModGameEvents;
import com.selnoro.vpbe.init.ModTags;
import com.selnoro.vpbe.util.AttachmentHelper;
import com.selnoro.vpbe.util.CuriosHelper;
import com.selnoro.vpbe.util.InputUtil;
import com.vicmatskiv.pointblank.attachment.Attachment;
import com.vicmatskiv.pointblank.item.AmmoItem;
import com.vicmatskiv.pointblank.item.FireModeInstance;
import com.vicmatskiv.pointblank.item.GunItem;
import com.vicmatskiv.pointblank.registry.AmmoRegistry;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.fml.ModList;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GunItem.class)
public class GunItemMixin {

    /**
     * Shadowed so the tooltip can walk every ammo supplier itself, including creative ammo, which
     * it then skips.
     */
    @Shadow
    @Final
    private Set<Supplier<AmmoItem>> compatibleBullets;

    /**
     * Shadowed fire-rate value, printed as-is with " RPM" appended.
     */
    @Shadow
    @Final
    private int rpm;

    /**
     * Runs at HEAD, before hitScanTarget's own work, once per hit-scan call.
     */
    @Inject(method = "hitScanTarget", at = @At(value = "HEAD"), remap = false)
    private void onHitScanTarget(Player player, ItemStack itemStack,
                                 int slotIndex,
                                 int correlationId,
                                 HitResult hitResult,
                                 double maxHitScanDistance,
                                 List<BlockPos> destroyedBlockPositions,
                                 CallbackInfo ci) {
        // The game event and the animal reaction happen only when the level's f_46443_ flag is
        // false.
        if (player.m_9236_().f_46443_)
            return;

        if (!AttachmentHelper.hasSuppressor(itemStack)) {
            player.m_9236_().m_142346_(player, ModGameEvents.GUNFIRE.get(), player.m_20183_());
            // The search area is the player's bounding box grown by 12 in every direction.
            List<Animal> entities = player.m_9236_()
                    .m_45976_(Animal.class, player.m_20191_().m_82400_(12.0));
            for (Animal animal : entities)
                animal.m_6703_(player);
        }
    }

    /**
     * Pouch rounds are added first. The original reloadGun is cancelled only when they fill the
     * magazine completely; otherwise it still runs, starting from the raised count.
     */
    @Inject(method = "reloadGun", at = @At("HEAD"), cancellable = true, remap = false)
    private void reloadFromPouch(ItemStack gunStack, Player player, FireModeInstance fireMode, CallbackInfoReturnable<Integer> cir) {
        // When player.m_7500_() is true, the pouch is not touched and the original reload runs.
        if (player.m_7500_()) return;
        if (!ModList.get().isLoaded("curios")) return;

        ItemStack pouch = CuriosHelper.getBeltPouch(player);
        if (pouch.m_41619_()) return;

        ItemStack internal = AmmoPouchItem.getStoredAmmo(pouch);
        // An empty stored stack, or one that is not an AmmoItem, leaves reloading unchanged.
        if (internal.m_41619_() || !(internal.m_41720_() instanceof AmmoItem internalAmmo)) return;

        GunItem self = (GunItem)(Object)this;
        // Ammo the gun does not accept stays in the pouch.
        if (!self.getCompatibleAmmo().contains(internalAmmo)) return;

        int currentBullets = GunItem.getAmmo(gunStack, fireMode);
        int maxBullets = self.getMaxAmmoCapacity(gunStack, fireMode);
        int bulletsNeeded = maxBullets - currentBullets;

        // A full or overfull magazine leaves both the pouch and the original reload alone.
        if (bulletsNeeded <= 0) return;

        int internalAmount = internal.m_41613_();
        // Example: capacity 30 with 12 loaded needs 18. The pouch holds 10, so toReload is 10, the
        // pouch drops by 10 and the ammo becomes 22. Because 10 is less than 18, the original
        // reload continues from 22.
        int toReload = Math.min(bulletsNeeded, internalAmount);

        AmmoPouchItem.removeAmmo(pouch, toReload);

        int newAmmoCount = currentBullets + toReload;
        GunItem.setAmmo(gunStack, fireMode, newAmmoCount);

        // Only a complete top-up cancels the original method, returning the new count.
        if (toReload == bulletsNeeded) {
            cir.setReturnValue(newAmmoCount);
        }
    }

    // ── Item tooltip overhaul ───────────────────────────────────────────────
    @Unique
    private static void pointBlankExpanded$addType(List<Component> tooltip, String translationKey) {
        tooltip.set(0, tooltip.get(0).m_6881_()
                .m_7220_(Component.m_237113_(" -")
                        .m_7220_(Component.m_237115_(translationKey))
                        .m_130940_(ChatFormatting.DARK_GRAY)));
    }

    /**
     * Injected at HEAD and always cancelled, so the original appendHoverText never runs and every
     * added line comes from here.
     */
    @Inject(method = "appendHoverText", at = @At(value = "HEAD"), cancellable = true)
    public void overhaulGunTooltip(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag, CallbackInfo ci){
        GunItem gun = (GunItem) (Object) this;

        // The first matching tag wins in this order, so a gun tagged both AR and LMG is labelled
        // AR; a gun with none of these tags gets no label.
        if (stack.m_204117_(ModTags.AR)) {
            pointBlankExpanded$addType(tooltip, "label.pointblank_expanded.gun_type.ar");
        } else if (stack.m_204117_(ModTags.LMG)) {
            pointBlankExpanded$addType(tooltip, "label.pointblank_expanded.gun_type.lmg");
        } else if (stack.m_204117_(ModTags.RF)) {
            pointBlankExpanded$addType(tooltip, "label.pointblank_expanded.gun_type.rf");
        } else if (stack.m_204117_(ModTags.SMG)) {
            pointBlankExpanded$addType(tooltip, "label.pointblank_expanded.gun_type.smg");
        } else if (stack.m_204117_(ModTags.HG)) {
            pointBlankExpanded$addType(tooltip, "label.pointblank_expanded.gun_type.hg");
        } else if (stack.m_204117_(ModTags.SG)) {
            pointBlankExpanded$addType(tooltip, "label.pointblank_expanded.gun_type.sg");
        }

        tooltip.add(Component.m_237119_());
        tooltip.add(Component.m_237115_("label.pointblank_expanded.statistics")
                .m_130946_(":")
                .m_130940_(ChatFormatting.GRAY));
        // Damage is formatted to one decimal place, so 12.345 shows as "12.3".
        tooltip.add(Component.m_237113_(" ")
                .m_7220_(Component.m_237115_("label.pointblank.damage")
                        .m_130946_(": ")
                        .m_130946_(String.format("%.1f", gun.getDamage()))
                        .m_130940_(ChatFormatting.DARK_GREEN)));
        tooltip.add(Component.m_237113_(" ")
                .m_7220_(Component.m_237115_("label.pointblank_expanded.fire_rate")
                        .m_130946_(": ")
                        .m_130946_(String.format("%d", rpm) + " RPM")
                        .m_130940_(ChatFormatting.DARK_GREEN)));

        MutableComponent ammoDescription = Component.m_237113_(" ")
                .m_7220_(Component.m_237115_("label.pointblank_expanded.caliber").m_130946_(": "));
        // isFirst puts ", " only between names, so two ammo types read "A, B".
        boolean isFirst = true;
        for (Supplier<AmmoItem> ammoItemSupplier : compatibleBullets) {
            AmmoItem ammoItem = ammoItemSupplier.get();

            // Creative ammo is skipped before isFirst changes, so skipping it never leaves a stray
            // leading comma.
            if (ammoItem == AmmoRegistry.AMMOCREATIVE.get()) continue;

            if (!isFirst) {
                ammoDescription.m_130946_(", ");
            }

            // A supplier that yields null prints the literal text "missing_ammo" in its place.
            if (ammoItem != null) {
                ammoDescription.m_7220_(Component.m_237115_(ammoItem.m_5524_()));
            } else {
                ammoDescription.m_7220_(Component.m_237113_("missing_ammo"));
            }
            isFirst = false;
        }
        // The DARK_GREEN style is applied after the loop, to the whole caliber line.
        ammoDescription.m_130940_(ChatFormatting.DARK_GREEN);
        tooltip.add(ammoDescription);

        ci.cancel();
    }

    /**
     * Every gun reports an empty default-attachment list, whatever it was built with.
     */
    @Inject(method = "getDefaultAttachments()Ljava/util/List;", at = @At("HEAD"), cancellable = true, remap = false)
    private void removeDefaultAttachments(CallbackInfoReturnable<List<Attachment>> cir) {
        cir.setReturnValue(Collections.emptyList());
    }

    // Also let hit-scan shots destroy blocks tagged BULLET_BREAK_AND_PASS
    @Inject(method = "getDestroyBlockByHitScanPredicate", at = @At("RETURN"), cancellable = true, remap = false)
    private void addBulletBreakableBlocks(CallbackInfoReturnable<Predicate<Block>> cir) {
        // The returned predicate is captured and wrapped: a block passes if the original accepts
        // it or if its default state carries BULLET_BREAK_AND_PASS.
        Predicate<Block> original = cir.getReturnValue();
        cir.setReturnValue(block ->
                original.test(block) ||
                        block.m_49966_().m_204336_(ModTags.BULLET_BREAK_AND_PASS));
    }

    @Inject(method = "interactLivingEntity", at = @At("HEAD"), cancellable = true)
    private void onInteractLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        // When canInteract is true, PASS is returned at HEAD and the gun's own
        // interactLivingEntity body is skipped.
        if (InputUtil.canInteract())
            cir.setReturnValue(InteractionResult.PASS);
    }

    @Inject(method = "onItemUseFirst", at = @At("HEAD"), cancellable = true, remap = false)
    private void onItemUseFirst(ItemStack stack, UseOnContext context, CallbackInfoReturnable<InteractionResult> cir) {
        // Same rule as entity interaction: PASS replaces onItemUseFirst's own handling whenever
        // canInteract is true.
        if (InputUtil.canInteract())
            cir.setReturnValue(InteractionResult.PASS);
    }

}
