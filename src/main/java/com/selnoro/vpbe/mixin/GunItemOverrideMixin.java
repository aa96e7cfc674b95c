/*
 * Lets a player unload a gun's magazine into an inventory slot by secondary-clicking with the gun
 * over that slot. The m_142207_ override picks the gun's first compatible ammo that is not
 * creative ammo. It fills an empty slot up to the ammo's stack size, or tops up a slot that
 * already holds that same ammo item. It then lowers the magazine count by exactly the number of
 * rounds moved.
 */
package com.selnoro.vpbe.mixin;

import com.vicmatskiv.pointblank.item.AmmoItem;
import com.vicmatskiv.pointblank.item.FireModeInstance;
import com.vicmatskiv.pointblank.item.GunItem;
import com.vicmatskiv.pointblank.registry.AmmoRegistry;

import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(GunItem.class)
public class GunItemOverrideMixin extends Item {

    public GunItemOverrideMixin(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_142207_(@NotNull ItemStack stack, @NotNull Slot slot, @NotNull ClickAction clickAction, @NotNull Player player) {
        // Only secondary clicks with a GunItem stack are handled; anything else returns false and
        // changes nothing.
        if (clickAction == ClickAction.SECONDARY && stack.m_41720_() instanceof GunItem gunItem) {

            FireModeInstance fireModeInstance = GunItem.getFireModeInstance(stack);

            if (fireModeInstance == null)
                return false;

            int bulletsInMag = GunItem.getAmmo(stack, fireModeInstance);

            if (bulletsInMag <= 0)
                return false;

            List<AmmoItem> compatibleAmmo = gunItem.getCompatibleAmmo();
            if (compatibleAmmo.isEmpty()) return false;
            // The first listed ammo is used, or the second when the first is creative ammo; a gun
            // whose only ammo is creative ammo cannot unload.
            AmmoItem ammoItem = compatibleAmmo.get(0);
            if (ammoItem == AmmoRegistry.AMMOCREATIVE.get()) {
                if (compatibleAmmo.size() <= 1) return false;
                ammoItem = compatibleAmmo.get(1);
            }
            // A slot that refuses the ammo, such as an armour or result slot, gets nothing.
            if (!slot.m_5857_(new ItemStack(ammoItem))) return false;
            ItemStack slotStack = slot.m_7993_();

            int bulletsUnloaded;

            if (slotStack.m_41619_()) {
                // Example for an empty slot: 45 rounds with an AMMO_STACK_16 ammo places 16,
                // leaving 29 in the magazine.
                int allowedAmmo = ammoItem.getMaxStackSize(new ItemStack(ammoItem));
                bulletsUnloaded = Math.min(bulletsInMag, allowedAmmo);

                slot.m_5852_(new ItemStack(ammoItem, bulletsUnloaded));
            } else {
                // An occupied slot must already hold exactly the chosen ammo item.
                if (slotStack.m_41720_() != ammoItem) return false;

                // Example: the slot holds 10 of a 16 cap, so freeSpace is 6; with 30 in the
                // magazine, 6 move and 24 remain.
                int freeSpace = ammoItem.getMaxStackSize(slotStack) - slotStack.m_41613_();
                if (freeSpace <= 0) return false;

                bulletsUnloaded = Math.min(bulletsInMag, freeSpace);
                slotStack.m_41769_(bulletsUnloaded);
            }

            GunItem.setAmmo(stack, fireModeInstance, bulletsInMag - bulletsUnloaded);
            // Notifies the slot after its stack was edited directly.
            slot.m_6654_();

            // Returning true reports the click as handled.
            return true;
        }
        return false;
    }

    @Unique
    private void pointBlankExpanded$playUnloadAmmoSound(Entity entity) {
        entity.m_5496_(SoundEvents.f_184216_, 0.8F, 0.8F + entity.m_9236_().m_213780_().m_188501_() * 0.4F);
    }
}
