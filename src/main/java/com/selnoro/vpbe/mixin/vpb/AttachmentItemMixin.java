/*
 * Stores two border color ints on each AttachmentItem and exposes them through
 * AttachmentBorderColorAccess. AttachmentItemBuilderMixin writes both right after build(); an item
 * that never goes through that path keeps the defaults set here.
 */
package com.selnoro.vpbe.mixin.vpb;

import com.selnoro.vpbe.access.AttachmentBorderColorAccess;
import com.vicmatskiv.pointblank.item.AttachmentItem;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

/**
 * Implements {@link AttachmentBorderColorAccess} on {@linkplain AttachmentItem},
 * storing per-item border start and end colors.
 */
@Mixin(AttachmentItem.class)
public abstract class AttachmentItemMixin implements AttachmentBorderColorAccess {

    /**
     * Same defaults as the builder mixin and its JSON fallbacks; keep all three in step when
     * changing any of them.
     */
    @Unique private int pointblankExpanded$borderStartColor = 0x5000A0FF;
    @Unique private int pointblankExpanded$borderEndColor   = 0x50005077;

    @Override
    public int pointblankExpanded$getBorderStartColor() {
        return this.pointblankExpanded$borderStartColor;
    }

    @Override
    public void pointblankExpanded$setBorderStartColor(int color) {
        this.pointblankExpanded$borderStartColor = color;
    }

    @Override
    public int pointblankExpanded$getBorderEndColor() {
        return this.pointblankExpanded$borderEndColor;
    }

    @Override
    public void pointblankExpanded$setBorderEndColor(int color) {
        this.pointblankExpanded$borderEndColor = color;
    }
}
