/*
 * Queries and edits the attachments on a gun ItemStack. A suppressor is a muzzle attachment with a
 * group name ending in _suppressors. hasSuppressor scans the gun's attachment groups, while
 * isSuppressorCached only reads the boolean "supp" in the stack tag. hurtAndBreakSuppressor edits
 * the tag's "as" list directly and depends on that flag: it does nothing unless "supp" is true,
 * and it clears the flag when the suppressor breaks.
 */
package com.selnoro.vpbe.util;

import com.vicmatskiv.pointblank.attachment.AttachmentCategory;
import com.vicmatskiv.pointblank.attachment.Attachments;
import com.vicmatskiv.pointblank.item.AttachmentItem;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Attachment helpers: suppressor checks, skin lookup and suppressor durability.
 */
public final class AttachmentHelper {

    private AttachmentHelper() {}

    /**
     * Both conditions are needed: a muzzle attachment in a group such as "ar_suppressors"
     * qualifies, but an item of another category in that group does not.
     */
    public static boolean isSuppressor(AttachmentItem attachment) {
        return attachment.getCategory() == AttachmentCategory.MUZZLE
                && attachment.getGroups().stream()
                .anyMatch(g -> g.endsWith("_suppressors"));
    }

    /**
     * Unlike isSuppressor, this checks group keys only, with no muzzle category test.
     */
    public static boolean hasSuppressor(ItemStack gunStack) {
        return Attachments.getAttachmentGroups(gunStack).keySet().stream()
                .anyMatch(g -> g.endsWith("_suppressors"));
    }

    public static boolean isSuppressorCached(ItemStack gunStack) {
        CompoundTag tag = gunStack.m_41783_();
        return tag != null && tag.m_128471_("supp");
    }

    @Nullable
    public static ItemStack getSuppressorStack(ItemStack gunStack) {
        // Returns the first match in the map's iteration order, or null when no attachment is a
        // suppressor.
        for (ItemStack attach : Attachments.getAttachments(gunStack, true).values()) {
            if (attach.m_41720_() instanceof AttachmentItem ai && isSuppressor(ai)) {
                return attach;
            }
        }
        return null;
    }

    /**
     * Lấy skin attachment stack từ gun.
     */
    @Nullable
    public static ItemStack getSkinAttachmentStack(ItemStack gunStack) {
        for (ItemStack attach : Attachments.getAttachments(gunStack, true).values()) {
            if (attach.m_41720_() instanceof AttachmentItem ai
                    && ai.getCategory() == AttachmentCategory.SKIN) {
                return attach;
            }
        }
        return null;
    }

    // --- Durability tính toán ---

    public static int getMaxDamage(AttachmentItem attachment) {
        // Reads max damage through a new stack of the item, so it does not depend on the damage
        // already on any gun's attachment.
        return attachment.getMaxDamage(new ItemStack(attachment));
    }

    /**
     * Resolves the tag's "id" through the Forge item registry and gives null for ids that are not
     * attachment items.
     */
    private static AttachmentItem getAttachmentItem(CompoundTag tag) {
        ResourceLocation rl = ResourceLocation.parse(tag.m_128461_("id"));
        Item item = ForgeRegistries.ITEMS.getValue(rl);
        return item instanceof AttachmentItem ai ? ai : null;
    }

    public static void hurtAndBreakSuppressor(ItemStack gunStack, int amount) {
        CompoundTag tag = gunStack.m_41783_();
        if (tag == null || !tag.m_128471_("supp")) return;
        // 9 = list tag, 10 = compound tag
        if (!tag.m_128425_("as", 9)) return;

        ListTag attachments = tag.m_128437_("as", 10);
        for (int i = 0; i < attachments.size(); i++) {
            CompoundTag attach = attachments.m_128728_(i);
            AttachmentItem ai = getAttachmentItem(attach);
            if (ai == null || !isSuppressor(ai)) continue;

            // With Damage 95, amount 10 and max 100, dmg is 105 and 105 >= 100, so the entry is
            // removed and "supp" is cleared; with amount 4, dmg 99 is stored instead.
            int dmg = attach.m_128451_("Damage") + amount;
            if (dmg >= getMaxDamage(ai)) {
                attachments.remove(i);
                tag.m_128379_("supp", false);
            } else {
                attach.m_128405_("Damage", dmg);
            }
            // Only the first suppressor entry takes damage, and returning here also stops the loop
            // from running on after the removal at index i.
            return;
        }
    }
}
