/*
 * Extends GunItem's shooting, reloading, tooltip and slot-click behaviour. Unsuppressed hit-scan
 * shots send a virtual light to nearby players, emit the GUNFIRE game event and make the shooter
 * the last attacker of animals within 12 blocks, while suppressed shots wear the suppressor down
 * instead. With the Curios flag on, a belt pouch holding compatible ammo feeds reloadGun, and its
 * count is added to what canReloadGun reports. A true tryReload drops aiming on both sides. The
 * tooltip is rebuilt from the shadowed rpm, capacity and bullet fields, and right-clicking a slot
 * with the gun unloads rounds into it.
 */
package com.selnoro.vpbe.mixin.vpb;

import com.selnoro.vpbe.init.ModGameEvents;
import com.selnoro.vpbe.init.ModTags;
import com.selnoro.vpbe.level.item.AmmoPouchItem;
import com.selnoro.vpbe.network.VirtualLightNetwork;
import com.selnoro.vpbe.util.AttachmentHelper;
import com.selnoro.vpbe.util.CuriosHelper;
import com.selnoro.vpbe.util.InputUtil;
import com.selnoro.vpbe.util.ModFlags;
import com.vicmatskiv.pointblank.attachment.Attachment;
import com.vicmatskiv.pointblank.attachment.AttachmentHost;
import com.vicmatskiv.pointblank.client.GunClientState;
import com.vicmatskiv.pointblank.item.AmmoItem;
import com.vicmatskiv.pointblank.item.FireModeInstance;
import com.vicmatskiv.pointblank.item.GunItem;
import com.vicmatskiv.pointblank.network.AimingChangeRequestPacket;
import com.vicmatskiv.pointblank.network.Network;
import com.vicmatskiv.pointblank.registry.AmmoRegistry;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Extending Item lets the m_142207_ override below be merged into GunItem as an override of Item's
 * method.
 */
@Mixin(GunItem.class)
public class GunItemMixin extends Item {

    /**
     * Shadowed from GunItem, so each gun's own values are read; the tooltip uses
     * compatibleBullets, rpm and maxAmmoCapacity directly rather than through getters.
     */
    @Shadow(remap = false)
    @Final
    private Set<Supplier<AmmoItem>> compatibleBullets;

    @Shadow(remap = false)
    @Final
    private int rpm;

    @Shadow(remap = false)
    private int maxAmmoCapacity;

    /**
     * Mixin never instantiates this class; the constructor only satisfies the compiler because
     * Item has no no-argument constructor.
     */
    public GunItemMixin(Properties properties) {
        super(properties);
    }

    /**
     * Runs at the start of every hitScanTarget call and never cancels, so the original body always
     * follows.
     */
    @Inject(method = "hitScanTarget", at = @At("HEAD"), remap = false)
    private void onHitScanTarget(Player player, ItemStack itemStack, int slotIndex, int correlationId, HitResult hitResult, double maxHitScanDistance, List<BlockPos> blockPosToDestroy, boolean alternateMuzzle, CallbackInfo ci) {
        // The branches below cast the level to ServerLevel, so they must run only when f_46443_ is
        // false.
        if (!player.m_9236_().f_46443_) {
            // Check if suppressor is attached by looking at its attachments using our helper
            boolean hasSuppressor = AttachmentHelper.isSuppressorCached(itemStack);
            // Only send alarm and rays if suppressor is absent
            if (!hasSuppressor) {
                // Light source on the barrel tip
                Vec3 lightPos = player.m_20182_().m_82520_(0, player.m_20192_() - 0.2, 0).m_82549_(player.m_20154_().m_82490_(0.7));

                // 70% chance for a larger light (radius 6), 30% for a smaller one (radius 3)
                if (player.m_217043_().m_188501_() > 0.3f) {
                    VirtualLightNetwork.sendToNearbyPlayers((ServerLevel) player.m_9236_(), lightPos, 6, 2);
                } else {
                    VirtualLightNetwork.sendToNearbyPlayers((ServerLevel) player.m_9236_(), lightPos, 3, 2);
                }

                // Emitted at the shooter's block position with the shooter as source, so GUNFIRE
                // listeners react to unsuppressed shots only.
                player.m_9236_().m_142346_(player, ModGameEvents.GUNFIRE.get(), player.m_20183_());

                // Mark the shooter as the last attacker of every animal within 12 blocks
                List<Animal> animals = player.m_9236_().m_45976_(Animal.class, player.m_20191_().m_82400_(12.0));
                for (Animal animal : animals) {
                    animal.m_6703_(player);
                }
            } else {
                // A suppressed shot wears the suppressor instead.
                AttachmentHelper.hurtAndBreakSuppressor(itemStack, 1);
            }
        }
    }

    /**
     * Runs after tryReload returns; aiming is touched only when the result is true and a context
     * was given.
     */
    @Inject(method = "tryReload(Lnet/minecraft/world/entity/player/Player;Lcom/vicmatskiv/pointblank/item/GunItem$OperableGunContext;)Z", at = @At("RETURN"), remap = false)
    private void cancelAimingOnReload(Player player, GunItem.OperableGunContext context, CallbackInfoReturnable<Boolean> cir) {
        if (cir.getReturnValue() && context != null) {
            // Looks up the player's state for the gun in this slot and hand; a null state or one
            // not aiming needs no change.
            GunClientState state = GunClientState.getState(player, context.itemStack(), context.slotIndex(), context.offhand());
            if (state != null && state.isAiming()) {
                state.setAiming(false);
                // The local flag is cleared first, then the server is sent the same false value
                // with this state id and slot so both sides agree.
                Network.networkChannel.sendToServer(new AimingChangeRequestPacket(state.getId(), context.slotIndex(), false));
            }
        }
    }

    /**
     * Tops the gun up from the pouch before reloadGun runs. Example: capacity 30, loaded 10, so 20
     * needed; a pouch of 15 moves 15, the gun holds 25 and the original reload still runs, while a
     * pouch of 25 moves 20, keeps 5 and returns 30 without the original.
     */
    @Inject(method = "reloadGun", at = @At("HEAD"), cancellable = true, remap = false)
    private void reloadFromPouch(ItemStack gunStack, Player player, FireModeInstance fireModeInstance, CallbackInfoReturnable<Integer> cir) {
        // When m_7500_ is true the pouch is left untouched and only the original reload runs.
        if (player.m_7500_()) return;

        if (ModFlags.CURIOS) {
            ItemStack pouch = CuriosHelper.getBeltPouch(player);
            if (!pouch.m_41619_()) {
                ItemStack ammo = AmmoPouchItem.getStoredAmmo(pouch);
                if (!ammo.m_41619_() && ammo.m_41720_() instanceof AmmoItem ammoItem) {
                    GunItem gun = (GunItem) (Object) this;
                    if (gun.getCompatibleAmmo().contains(ammoItem)) {
                        int currentAmmo = GunItem.getAmmo(gunStack, fireModeInstance);
                        int maxCapacity = gun.getMaxAmmoCapacity(gunStack, fireModeInstance);
                        int ammoNeeded = maxCapacity - currentAmmo;

                        // A full magazine leaves the pouch untouched and lets the original method
                        // decide.
                        if (ammoNeeded <= 0) return;

                        // Calculate how much we can actually reload from the pouch
                        int ammoAvailable = ammo.m_41613_();
                        int amountToReload = Math.min(ammoNeeded, ammoAvailable);

                        // Remove from pouch
                        AmmoPouchItem.removeAmmo(pouch, amountToReload);

                        int newAmmo = currentAmmo + amountToReload;
                        GunItem.setAmmo(gunStack, fireModeInstance, newAmmo);

                        // Skip the original reload only when the pouch filled the gun completely
                        if (amountToReload == ammoNeeded) {
                            // Setting the return value cancels reloadGun, so its own body is
                            // skipped only when the pouch alone filled the gun.
                            cir.setReturnValue(newAmmo);
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the pouch count to canReloadGun's result, capped at the rounds needed. Example: 20
     * needed, original result 5, pouch 10 gives min(20, 15) = 15; a pouch of 30 gives 20. No
     * pouch, incompatible ammo or a full gun leave the original value.
     */
    @Inject(method = "canReloadGun", at = @At("RETURN"), cancellable = true, remap = false)
    private void addPouchAmmoToReloadCheck(ItemStack gunStack, Player player, FireModeInstance fireModeInstance, CallbackInfoReturnable<Integer> cir) {
        if (!ModFlags.CURIOS) return;
        ItemStack pouch = CuriosHelper.getBeltPouch(player);
        if (pouch.m_41619_()) return;
        ItemStack ammo = AmmoPouchItem.getStoredAmmo(pouch);
        if (!ammo.m_41619_() && ammo.m_41720_() instanceof AmmoItem ammoItem) {
            GunItem gun = (GunItem) (Object) this;
            if (gun.getCompatibleAmmo().contains(ammoItem)) {
                int ammoNeeded = gun.getMaxAmmoCapacity(gunStack, fireModeInstance) - GunItem.getAmmo(gunStack, fireModeInstance);
                if (ammoNeeded <= 0) return;
                int availableAmmo = cir.getReturnValue();
                int pouchAmmo = ammo.m_41613_();
                cir.setReturnValue(Math.min(ammoNeeded, availableAmmo + pouchAmmo));
            }
        }
    }

    /**
     * Appends " - " and the translated type in DARK_GRAY to the first tooltip line, replacing it
     * in place; the list must already hold a line, since get(0) on an empty list throws.
     */
    @Unique
    private static void pointBlankExpanded$addType(List<Component> tooltip, String translationKey) {
        tooltip.set(0, tooltip.get(0).m_6881_().m_7220_(Component.m_237113_(" -").m_7220_(Component.m_237115_(translationKey)).m_130940_(ChatFormatting.DARK_GRAY)));
    }

    /**
     * Builds the whole tooltip itself and cancels at the end, so the original appendHoverText adds
     * nothing.
     */
    @Inject(method = "appendHoverText", at = @At("HEAD"), cancellable = true)
    public void overhaulGunTooltip(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag, CallbackInfo ci) {
        GunItem gun = (GunItem) (Object) this;

        // Tags are tested in order AR, LMG, RF, SMG, HG, SG; a gun with several tags gets only the
        // first label, and one with none gets no label.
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

        // An empty line separates the name line from the statistics block.
        tooltip.add(Component.m_237119_());

        tooltip.add(Component.m_237115_("label.pointblank_expanded.statistics").m_130946_(":").m_130940_(ChatFormatting.GRAY));
        // Damage is formatted with one decimal, e.g. 12.5, while the fire rate shows the raw rpm
        // field.
        tooltip.add(Component.m_237113_(" ").m_7220_(Component.m_237115_("label.pointblank.damage").m_130946_(": ").m_130946_(String.format("%.1f", gun.getDamage())).m_130940_(ChatFormatting.DARK_GREEN)));
        tooltip.add(Component.m_237113_(" ").m_7220_(Component.m_237115_("label.pointblank_expanded.fire_rate").m_130946_(": ").m_130946_(rpm + " RPM").m_130940_(ChatFormatting.DARK_GREEN)));

        MutableComponent ammoDescription = null;
        // Builds one ammo line: the first shown ammo opens it with the label, each later one is
        // joined with ", ". Creative ammo is skipped and a supplier returning null shows the
        // missing_ammo key. Example: creative, A, B gives " label: A, B".
        for (Supplier<AmmoItem> ammoItemSupplier : compatibleBullets) {
            AmmoItem ammoItem = ammoItemSupplier.get();
            if (ammoItem == AmmoRegistry.AMMOCREATIVE.get()) continue;

            if (ammoDescription == null) {
                ammoDescription = Component.m_237113_(" ").m_7220_(Component.m_237115_("label.pointblank.ammo").m_130946_(": "));
            } else {
                ammoDescription.m_130946_(", ");
            }

            if (ammoItem != null) {
                ammoDescription.m_7220_(Component.m_237115_(ammoItem.m_5524_()));
            } else {
                ammoDescription.m_7220_(Component.m_237115_("label.pointblank_expanded.missing_ammo"));
            }
        }
        // An empty set, or one holding only creative ammo, adds no ammo line.
        if (ammoDescription != null) {
            tooltip.add(ammoDescription.m_130940_(ChatFormatting.DARK_GREEN));
        }

        // Capacities of 1 or less and Integer.MAX_VALUE are left out; any other value is shown.
        if (maxAmmoCapacity > 1 && maxAmmoCapacity != Integer.MAX_VALUE) {
            tooltip.add(Component.m_237113_(" ").m_7220_(Component.m_237115_("label.pointblank_expanded.capacity").m_130946_(": ").m_130946_(String.valueOf(maxAmmoCapacity)).m_130940_(ChatFormatting.DARK_GREEN)));
        }

        ci.cancel();
    }

    /**
     * Every getDefaultAttachments call inside ensureItemStack yields an empty list, so that method
     * sees no default attachments for any gun.
     */
    @Redirect(method = "ensureItemStack", at = @At(value = "INVOKE", target = "Lcom/vicmatskiv/pointblank/attachment/AttachmentHost;getDefaultAttachments()Ljava/util/Collection;"), remap = false)
    private Collection<Attachment> removeDefaultAttachments(AttachmentHost attachmentHost) {
        return Collections.emptyList();
    }

    /**
     * A block qualifies if the original predicate accepts it or the state from m_49966_ carries
     * BULLET_BREAK_AND_PASS; the original is captured once and still tested first.
     */
    @Inject(method = "getDestroyBlockByHitScanPredicate", at = @At("RETURN"), cancellable = true, remap = false)
    private void addBulletBreakableBlocks(CallbackInfoReturnable<Predicate<Block>> cir) {
        Predicate<Block> original = cir.getReturnValue();
        cir.setReturnValue(block -> original.test(block) || block.m_49966_().m_204336_(ModTags.BULLET_BREAK_AND_PASS));
    }

    // Let right-clicks on entities pass through when InputUtil allows interacting
    @Inject(method = "interactLivingEntity", at = @At("HEAD"), cancellable = true)
    private void onInteractLivingEntity(ItemStack stack, Player player, LivingEntity entity, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        if (InputUtil.canInteract()) {
            // Setting a value cancels the gun's handler; when canInteract is false the original
            // runs unchanged.
            cir.setReturnValue(InteractionResult.PASS);
        }
    }

    // Let right-clicks on blocks pass through when InputUtil allows interacting
    @Inject(method = "onItemUseFirst", at = @At("HEAD"), cancellable = true, remap = false)
    private void onItemUseFirst(ItemStack stack, UseOnContext context, CallbackInfoReturnable<InteractionResult> cir) {
        if (InputUtil.canInteract()) {
            // Same as above for block use: PASS cancels the gun's own onItemUseFirst.
            cir.setReturnValue(InteractionResult.PASS);
        }
    }

    // Right-clicking a slot while carrying the gun unloads its ammo into that slot
    @Override
    public boolean m_142207_(@NotNull ItemStack gunStack, @NotNull Slot slot, @NotNull ClickAction action, @NotNull Player player) {
        // Any click other than SECONDARY returns false, leaving the click unhandled here.
        if (action != ClickAction.SECONDARY) return false;

        if (gunStack.m_41720_() instanceof GunItem gun) {
            FireModeInstance fireMode = GunItem.getFireModeInstance(gunStack);
            if (fireMode == null) return false;

            int ammo = GunItem.getAmmo(gunStack, fireMode);
            if (ammo <= 0) return false;

            List<AmmoItem> compatibleAmmo = gun.getCompatibleAmmo();
            if (compatibleAmmo.isEmpty()) return false;
            
            // Unloads as the first compatible ammo, or the second when the first is creative ammo;
            // a gun whose only ammo is creative can't unload.
            AmmoItem ammoItem = compatibleAmmo.get(0);
            if (ammoItem == AmmoRegistry.AMMOCREATIVE.get()) {
                if (compatibleAmmo.size() > 1) ammoItem = compatibleAmmo.get(1);
                else return false;
            }

            // A slot that refuses the ammo, such as an armour or result slot, gets nothing.
            if (!slot.m_5857_(new ItemStack(ammoItem))) return false;
            ItemStack slotStack = slot.m_7993_();
            int unloadAmount;

            // Empty slot: places up to one max stack. Example: 45 loaded with a limit of 64 places
            // 45 and leaves the gun at 0.
            if (slotStack.m_41619_()) {
                unloadAmount = Math.min(ammo, ammoItem.getMaxStackSize(new ItemStack(ammoItem)));
                slot.m_5852_(new ItemStack(ammoItem, unloadAmount));
            } else if (slotStack.m_41720_() == ammoItem) {
                // Same ammo already in the slot fills only its free space. Example: 50 of 64 held
                // gives space 14, so with 45 loaded 14 move and 31 stay.
                int space = ammoItem.getMaxStackSize(slotStack) - slotStack.m_41613_();
                if (space <= 0) return false;
                unloadAmount = Math.min(ammo, space);
                slotStack.m_41769_(unloadAmount);
            } else {
                // A slot holding any other item is left alone and the gun keeps its rounds.
                return false;
            }

            // The gun loses exactly the amount placed in the slot, and only after the slot has
            // changed.
            GunItem.setAmmo(gunStack, fireMode, ammo - unloadAmount);
            slot.m_6654_();
            return true;
        }

        return false;
    }
}
