/*
 * Lets an AttachmentItem.Builder carry a border start color and end color, then hands them to the
 * item it builds. After withJsonObject, the optional borderStartColor and borderEndColor keys are
 * read from the same JSON. After build(), both colors are copied onto the returned item through
 * AttachmentBorderColorAccess, which AttachmentItemMixin implements. Colors set in code through
 * AttachmentBorderColorBuilderAccess are overwritten by any later withJsonObject call.
 */
package com.selnoro.vpbe.mixin.vpb;

import com.selnoro.vpbe.access.AttachmentBorderColorAccess;
import com.selnoro.vpbe.access.AttachmentBorderColorBuilderAccess;
import com.google.gson.JsonObject;
import com.vicmatskiv.pointblank.item.AttachmentItem;
import com.vicmatskiv.pointblank.util.JsonUtil;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Adds border color tracking to {@link AttachmentItem.Builder}.
 */
@Mixin(AttachmentItem.Builder.class)
public abstract class AttachmentItemBuilderMixin implements AttachmentBorderColorBuilderAccess {

    /**
     * These defaults match those in AttachmentItemMixin and the JSON fallbacks, so a builder with
     * no overrides yields the same colors as a fresh AttachmentItem.
     */
    @Unique private int pointblankExpanded$borderStartColor = 0x5000A0FF;
    @Unique private int pointblankExpanded$borderEndColor   = 0x50005077;

    @Unique
    public int pointblankExpanded$getBorderStartColor() {
        return this.pointblankExpanded$borderStartColor;
    }

    @Unique
    public void pointblankExpanded$setBorderStartColor(int color) {
        this.pointblankExpanded$borderStartColor = color;
    }

    @Unique
    public int pointblankExpanded$getBorderEndColor() {
        return this.pointblankExpanded$borderEndColor;
    }

    @Unique
    public void pointblankExpanded$setBorderEndColor(int color) {
        this.pointblankExpanded$borderEndColor = color;
    }

    /**
     * Colors set here last only until the next withJsonObject call, which reassigns both fields.
     */
    @Override
    public void pointblankExpanded$setBorderColors(int borderStartColor, int borderEndColor) {
        this.pointblankExpanded$borderStartColor = borderStartColor;
        this.pointblankExpanded$borderEndColor = borderEndColor;
    }

    /**
     * Inject after the JSON is parsed to read optional border color overrides;
     * missing keys fall back to the default colors.
     */
    @Inject(
        method = "withJsonObject(Lcom/google/gson/JsonObject;)Lcom/vicmatskiv/pointblank/item/AttachmentItem$Builder;",
        at = @At("TAIL"),
        remap = false
    )
    private void pointblankExpanded$readBorderColors(JsonObject obj, CallbackInfoReturnable<AttachmentItem.Builder> cir) {
        // Both fields are assigned every time, so a missing key resets that color to its default
        // rather than keeping a value set earlier.
        this.pointblankExpanded$borderStartColor = JsonUtil.getJsonInt(obj, "borderStartColor", 0x5000A0FF);
        this.pointblankExpanded$borderEndColor = JsonUtil.getJsonInt(obj, "borderEndColor", 0x50005077);
    }

    /**
     * After {@code build()} creates the {@link AttachmentItem} instance,
     * copy the per-builder border colors onto it.
     */
    @Inject(
        method = "build()Lcom/vicmatskiv/pointblank/item/AttachmentItem;",
        at = @At("RETURN"),
        remap = false
    )
    private void pointblankExpanded$applyBorderColors(CallbackInfoReturnable<AttachmentItem> cir) {
        // The cast relies on AttachmentItemMixin adding AttachmentBorderColorAccess to
        // AttachmentItem; the ints are copied at build time, so later changes to the builder do
        // not reach an item already built.
        AttachmentBorderColorAccess access = (AttachmentBorderColorAccess) cir.getReturnValue();
        access.pointblankExpanded$setBorderStartColor(this.pointblankExpanded$borderStartColor);
        access.pointblankExpanded$setBorderEndColor(this.pointblankExpanded$borderEndColor);
    }
}
