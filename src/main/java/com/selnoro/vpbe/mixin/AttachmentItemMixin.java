/*
 * Gives suppressor attachments a fixed durability of 30 by overriding two AttachmentItem methods:
 * getMaxDamage and m_142522_. Each override asks AttachmentHelper.isSuppressor about this item.
 * Other attachments fall back to the inherited behaviour.
 */
package com.selnoro.vpbe.mixin;

import com.selnoro.vpbe.util.AttachmentHelper;
import com.vicmatskiv.pointblank.item.AttachmentItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(AttachmentItem.class)
public abstract class AttachmentItemMixin extends Item {

    @Unique
    private static final int SUPPRESSOR_MAX_DAMAGE = 30;

    public AttachmentItemMixin(Properties properties) {
        super(properties);
    }

    @Unique
    private boolean pointBlankExpanded$isSuppressor() {
        // The cast through Object is needed because the compiler sees this as the mixin class; at
        // runtime the method lives inside AttachmentItem.
        return AttachmentHelper.isSuppressor((AttachmentItem) (Object) this);
    }

    @Override
    public int getMaxDamage(ItemStack stack) {
        if (this.pointBlankExpanded$isSuppressor()) {
            return SUPPRESSOR_MAX_DAMAGE;
        }
        return super.getMaxDamage(stack);
    }

    @Override
    public boolean m_142522_(@NotNull ItemStack stack) {
        if (this.pointBlankExpanded$isSuppressor()) {
            // For suppressors this is true only while stack.m_41773_() is above 0; for example 0
            // gives false and 1 gives true.
            return stack.m_41773_() > 0;
        }
        return super.m_142522_(stack);
    }
}
