/*
 * Stores one kind of AmmoItem inside a single-item pouch stack, kept as an "Ammo" compound in the
 * pouch's tag with its count written as a separate int. The slot-click overrides, addAmmo and
 * removeAmmo all read the stored stack through getStoredAmmo, change its count and write it back
 * through setStoredAmmo, or clear the key once it reaches zero. Using the item drops the whole
 * contents, destroying the pouch's item entity spills them, and the bar and tooltip show the fill
 * against the item's maxCount.
 */
package com.selnoro.vpbe.level.item;

import com.selnoro.vpbe.init.ModTags;
import com.vicmatskiv.pointblank.item.AmmoItem;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.stats.Stats;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.SlotAccess;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class AmmoPouchItem extends Item {
    private static final String TAG_AMMO = "Ammo";

    /**
     * Capacity in ammo items, fixed per item instance, so every stack of one pouch item shares it.
     */
    private final int maxCount;

    private static final int BAR_COLOR = Mth.m_14159_(0.4F, 0.4F, 1.0F);

    public AmmoPouchItem(Properties properties, int maxCount) {
        // m_41487_(1) is applied to the properties, and the click handlers below return false
        // unless the pouch stack's count is exactly 1, so the stored tag belongs to a single
        // pouch.
        super(properties.m_41487_(1));
        this.maxCount = maxCount;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public static int getMaxCount(ItemStack pouch) {
        // Casts the stack's item, so calling this on a stack whose item is not an AmmoPouchItem
        // throws ClassCastException.
        return ((AmmoPouchItem) pouch.m_41720_()).getMaxCount();
    }

    @Override
    public boolean m_142207_(ItemStack pouch, @NotNull Slot slot, @NotNull ClickAction action, @NotNull Player player) {
        // Only SECONDARY clicks on a single pouch are handled; false hands the click back to
        // default handling, while every path below returns true even when nothing moved.
        if (pouch.m_41613_() != 1 || action != ClickAction.SECONDARY) return false;

        ItemStack slotStack = slot.m_7993_();
        if (slotStack.m_41619_()) {
            // Retrieve from pouch
            ItemStack ammo = removeAmmo(pouch, 64);
            if (!ammo.m_41619_()) {
                playRemoveOneSound(player);
                ItemStack remaining = slot.m_150659_(ammo);
                // Whatever m_150659_ hands back unplaced goes back into the pouch; if the pouch
                // was emptied by the removal it is refilled with the same ammo.
                if (!remaining.m_41619_()) addAmmo(pouch, remaining);
            }
        } else if (isValidAmmo(slotStack)) {
            // Store in pouch. A dry run on a copy of the pouch sizes the take; the slot's own take
            // checks pickup, runs its take handling and hands over exactly what is then stored.
            int room = addAmmo(pouch.m_41777_(), slotStack);
            int amountAdded = addAmmo(pouch, slot.m_150647_(room, room, player));
            if (amountAdded > 0) {
                playInsertSound(player);
            }
        }
        return true;
    }

    @Override
    public boolean m_142305_(ItemStack pouch, @NotNull ItemStack ammo, @NotNull Slot slot, @NotNull ClickAction action, @NotNull Player player, @NotNull SlotAccess access) {
        if (pouch.m_41613_() != 1) return false;

        if (action == ClickAction.SECONDARY && slot.m_150651_(player)) {
            // Valid ammo claims the click (true) even when the pouch is full or holds another
            // type; the moved stack shrinks by exactly the amount stored.
            if (!ammo.m_41619_() && isValidAmmo(ammo)) {
                int amountAdded = addAmmo(pouch, ammo);
                if (amountAdded > 0) {
                    playInsertSound(player);
                    ammo.m_41774_(amountAdded);
                }
                return true;
            }
            return false;
        }

        return false;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack pouch = player.m_21120_(hand);
        // The stat and the success result are given only when dropContents found something stored.
        if (dropContents(pouch, player)) {
            this.playDropContentsSound(player);
            player.m_36246_(Stats.f_12982_.m_12902_(this));
            return InteractionResultHolder.m_19092_(pouch, level.m_5776_());
        }
        return InteractionResultHolder.m_19100_(pouch);
    }

    private static boolean isValidAmmo(ItemStack stack) {
        // Any AmmoItem qualifies unless it carries the AMMO_POUCH_BLACKLIST tag; addAmmo checks
        // this again, so every entry path is filtered.
        return stack.m_41720_() instanceof AmmoItem && !stack.m_204117_(ModTags.AMMO_POUCH_BLACKLIST);
    }

    @Override
    public boolean m_142522_(@NotNull ItemStack stack) {
        return getAmmoCount(stack) > 0;
    }

    @Override
    public int m_142158_(@NotNull ItemStack stack) {
        // Width from 1 to 13 scaled to the fill with integer division: 50 of 100 gives 1 + 600/100
        // = 7, full gives 13; the override above hides the bar while empty.
        return Math.min(1 + 12 * getAmmoCount(stack) / getMaxCount(), 13);
    }

    @Override
    public int m_142159_(@NotNull ItemStack stack) {
        return BAR_COLOR;
    }

    public static int addAmmo(ItemStack pouch, ItemStack ammo) {
        // Returns how many items were stored, 0 when nothing fits; the caller shrinks its source
        // by that number, as the click handlers do.
        if (ammo.m_41619_() || !isValidAmmo(ammo)) return 0;

        ItemStack storedAmmo = getStoredAmmo(pouch);
        // One kind at a time: a non-empty pouch accepts only stacks matching the stored one under
        // ItemStack.m_150942_.
        if (!storedAmmo.m_41619_() && !ItemStack.m_150942_(storedAmmo, ammo)) return 0;

        int currentCount = storedAmmo.m_41613_();
        // Capped by the space left: max 100, 90 stored, 64 offered adds min(64, 10) = 10.
        int amountToAdd = Math.min(ammo.m_41613_(), getMaxCount(pouch) - currentCount);

        if (amountToAdd <= 0) return 0;

        if (storedAmmo.m_41619_()) {
            // Pouch is empty, we need to set the whole stack's NBT
            ItemStack newAmmo = ammo.m_255036_(amountToAdd);
            setStoredAmmo(pouch, newAmmo);
        } else {
            // Pouch already has this ammo type, just update the count
            storedAmmo.m_41769_(amountToAdd);
            setStoredAmmo(pouch, storedAmmo);
        }

        return amountToAdd;
    }

    public static ItemStack getStoredAmmo(ItemStack pouch) {
        CompoundTag tag = pouch.m_41783_();
        // Without an Ammo compound in the tag the pouch reads as empty.
        if (tag != null && tag.m_128425_(TAG_AMMO, 10)) {
            CompoundTag ammoTag = tag.m_128469_(TAG_AMMO);
            // The int that saveAmmo wrote under "Count" is read separately and set again after
            // loading, so that value is the one used.
            int count = ammoTag.m_128451_("Count");
            ItemStack ammo = ItemStack.m_41712_(ammoTag);
            ammo.m_41764_(count); // Restore full count from tag
            return ammo;
        }
        return ItemStack.f_41583_;
    }

    private static int getAmmoCount(ItemStack pouch) {
        return getStoredAmmo(pouch).m_41613_();
    }

    private static void setStoredAmmo(ItemStack pouch, ItemStack ammo) {
        CompoundTag tag = pouch.m_41784_();
        tag.m_128365_(TAG_AMMO, saveAmmo(ammo));
    }

    private static CompoundTag saveAmmo(ItemStack ammo) {
        CompoundTag tag = new CompoundTag();
        ammo.m_41739_(tag);
        // Written after m_41739_ so this int replaces anything the save put under the same key;
        // getStoredAmmo relies on it.
        tag.m_128405_("Count", ammo.m_41613_());
        return tag;
    }

    private static void clearStoredAmmo(ItemStack pouch) {
        CompoundTag tag = pouch.m_41783_();
        if (tag == null) return;

        tag.m_128473_(TAG_AMMO);
        // When Ammo was the last key the tag is set to null, so emptied pouches keep no empty tag.
        if (tag.m_128456_()) {
            pouch.m_41751_(null);
        }
    }

    public static ItemStack removeAmmo(ItemStack pouch, int amount) {
        ItemStack storedAmmo = getStoredAmmo(pouch);
        if (storedAmmo.m_41619_() || amount <= 0) return ItemStack.f_41583_;

        int amountToRemove = Math.min(amount, storedAmmo.m_41613_());
        // The returned stack is a separate copy holding the removed count; the stored one is then
        // reduced and saved, or the key cleared at zero. Example: 100 stored, 64 asked returns 64
        // and saves 36.
        ItemStack removedAmmo = storedAmmo.m_255036_(amountToRemove);
        
        storedAmmo.m_41774_(amountToRemove);
        if (storedAmmo.m_41619_()) {
            clearStoredAmmo(pouch);
        } else {
            setStoredAmmo(pouch, storedAmmo);
        }

        return removedAmmo;
    }

    private static boolean dropContents(ItemStack pouch, Player player) {
        ItemStack ammo = getStoredAmmo(pouch);
        if (ammo.m_41619_()) {
            return false;
        } else {
            // Only a ServerPlayer gets the m_36176_ call, but the contents are cleared and true
            // returned for any player.
            if (player instanceof ServerPlayer) player.m_36176_(ammo, true);
            clearStoredAmmo(pouch);
            return true;
        }
    }

    @Override
    public void m_7373_(@NotNull ItemStack stack, Level level, @NotNull List<Component> components, @NotNull TooltipFlag flag) {
        ItemStack ammo = getStoredAmmo(stack);
        MutableComponent tooltip = Component.m_237113_("Stored: ").m_130940_(ChatFormatting.GRAY);
        if (!ammo.m_41619_()) {
            Component ammoName = ammo.m_41786_();
            tooltip.m_7220_(ammoName);
            tooltip.m_7220_(Component.m_237113_(" × ").m_130940_(ChatFormatting.GRAY));
            // Renders e.g. "Stored: <name> × 36 / 100", the limit coming from this item's
            // maxCount.
            tooltip.m_7220_(Component.m_237113_("" + ammo.m_41613_()).m_130940_(ChatFormatting.DARK_GREEN));
            tooltip.m_7220_(Component.m_237113_(" / ").m_130940_(ChatFormatting.GRAY));
            tooltip.m_7220_(Component.m_237113_("" + getMaxCount()).m_130940_(ChatFormatting.DARK_GREEN));
        } else {
            tooltip.m_7220_(Component.m_237113_("Empty").m_130940_(ChatFormatting.DARK_GRAY));
        }
        components.add(tooltip);
    }

    @Override
    public void onDestroyed(@NotNull ItemEntity item, DamageSource source) {
        ItemStack ammo = getStoredAmmo(item.m_32055_());
        if (!ammo.m_41619_()) {
            // Stored ammo is spilled through ItemUtils so it is not lost along with the destroyed
            // pouch entity.
            ItemUtils.m_150952_(item, Stream.of(ammo));
        }
    }

    private void playRemoveOneSound(Entity entity) {
        // Pitch is 0.8 plus 0.4 times a random float from the entity level's random source; the
        // three sound helpers differ only in the sound event.
        entity.m_5496_(SoundEvents.f_184216_, 0.8F, 0.8F + entity.m_9236_().m_213780_().m_188501_() * 0.4F);
    }

    private void playInsertSound(Entity entity) {
        entity.m_5496_(SoundEvents.f_184215_, 0.8F, 0.8F + entity.m_9236_().m_213780_().m_188501_() * 0.4F);
    }

    private void playDropContentsSound(Entity entity) {
        entity.m_5496_(SoundEvents.f_184214_, 0.8F, 0.8F + entity.m_9236_().m_213780_().m_188501_() * 0.4F);
    }
}
