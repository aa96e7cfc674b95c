/*
 * Registers two skin attachments in static field initializers, so both go into the item registry
 * the first time this class is initialized, which calling the empty init method triggers. Each one
 * is a skin-category attachment in its gun's skin group, with a skin feature pointing at its own
 * texture under textures/item/expanded.
 */
package com.selnoro.vpbe.init.vpb;

import com.vicmatskiv.pointblank.attachment.AttachmentCategory;
import com.vicmatskiv.pointblank.feature.SkinFeature;
import com.vicmatskiv.pointblank.item.AttachmentItem;
import com.vicmatskiv.pointblank.item.ItemBuilder;
import com.vicmatskiv.pointblank.registry.ItemRegistry;

import java.util.function.Supplier;

public final class ExpandedItems {

    private ExpandedItems() {
    }

    public static void init() {
    }

    public static final Supplier<AttachmentItem> DESERTEAGLE_GOLD_PLATE = ItemRegistry.ITEMS.register((ItemBuilder) new AttachmentItem.Builder()
            .withName("expanded/deserteagle_gold_plate")
            .withCategory(AttachmentCategory.SKIN)
            .withGroup("deserteagle_skins")
            .withFeature(new SkinFeature.Builder()
                    .withTexture("textures/item/expanded/skin_deserteagle_gold_plate.png")));

    public static final Supplier<AttachmentItem> COMPOUND_CROSSBOW_ARMY_CAMO = ItemRegistry.ITEMS.register((ItemBuilder) new AttachmentItem.Builder()
            .withName("expanded/compound_crossbow_army_camo")
            .withCategory(AttachmentCategory.SKIN)
            .withGroup("compound_crossbow_skins")
            .withFeature(new SkinFeature.Builder()
                    .withTexture("textures/item/expanded/skin_compound_crossbow_army_camo.png")));
}
