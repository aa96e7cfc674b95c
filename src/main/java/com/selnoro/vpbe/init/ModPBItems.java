/*
 * Defines two skin attachment items, one for the Desert Eagle and one for the Compound Crossbow,
 * each as a static Supplier returned by ItemRegistry.ITEMS.register. Each builder sets the item
 * name, marks the item as a SKIN attachment and puts it in a per-gun skin group. It also attaches
 * a SkinFeature pointing at that skin's texture. The registrations run during class
 * initialization, which the empty init method forces.
 */
package com.selnoro.vpbe.init;

import com.vicmatskiv.pointblank.attachment.AttachmentCategory;
import com.vicmatskiv.pointblank.feature.SkinFeature;
import com.vicmatskiv.pointblank.item.AttachmentItem;
import com.vicmatskiv.pointblank.item.ItemBuilder;
import com.vicmatskiv.pointblank.registry.ItemRegistry;

import java.util.function.Supplier;

public class ModPBItems {

    /**
     * Calling any static method makes the JVM initialize the class, so both register calls run in
     * declaration order on the first call to init and never again.
     */
    public static void init() {
        // Called to trigger static initialization of the items below
    }

    // ── Desert Eagle skins ───────────────────────────────────────────────────
    public static final Supplier<AttachmentItem> DESERTEAGLE_GOLD_PLATE =
            ItemRegistry.ITEMS.register((ItemBuilder) new AttachmentItem.Builder()
                    .withName("expanded/deserteagle_gold_plate")
                    .withCategory(AttachmentCategory.SKIN)
                    .withGroup("deserteagle_skins")
                    .withFeature(new SkinFeature.Builder()
                            .withTexture("textures/item/expanded/skin_deserteagle_gold_plate.png")));

    // ── Compound Crossbow skins ───────────────────────────────────────────────
    public static final Supplier<AttachmentItem> COMPOUND_CROSSBOW_ARMY_CAMO =
            ItemRegistry.ITEMS.register((ItemBuilder) new AttachmentItem.Builder()
                    .withName("expanded/compound_crossbow_army_camo")
                    .withCategory(AttachmentCategory.SKIN)
                    .withGroup("compound_crossbow_skins")
                    .withFeature(new SkinFeature.Builder()
                            .withTexture("textures/item/expanded/skin_compound_crossbow_army_camo.png")));
}
