// Stand-in for the gun mod's attachments.
package com.vicmatskiv.pointblank.registry;

import com.vicmatskiv.pointblank.attachment.AttachmentCategory;
import com.vicmatskiv.pointblank.feature.SkinFeature;
import com.vicmatskiv.pointblank.item.AttachmentItem;
import java.util.function.Supplier;

public final class AttachmentRegistry {
    private AttachmentRegistry() {}

    public static void init() {
    }

    public static final Supplier<AttachmentItem> PRECISIONSCOPE = ItemRegistry.ITEMS.register(new AttachmentItem.Builder()
            .withName("precisionscope").withCategory(AttachmentCategory.SCOPE).withGroup("sniper_scopes"));
    public static final Supplier<AttachmentItem> AR_SUPPRESSOR = ItemRegistry.ITEMS.register(new AttachmentItem.Builder()
            .withName("ar_suppressor").withCategory(AttachmentCategory.MUZZLE).withGroup("ar_suppressors"));
    public static final Supplier<AttachmentItem> L96A1_HYPERBEAST = skin("l96a1_hyperbeast", "l96a1_skins");
    public static final Supplier<AttachmentItem> M4A1_ASIIMOV = skin("m4a1_asiimov", "m4a1_skins");
    public static final Supplier<AttachmentItem> M4SOPMODII_BARTENDER = skin("m4sopmodii_bartender", "m4sopmodii_skins");

    private static Supplier<AttachmentItem> skin(String name, String group) {
        return ItemRegistry.ITEMS.register(new AttachmentItem.Builder().withName(name).withCategory(AttachmentCategory.SKIN)
                .withGroup(group).withFeature(new SkinFeature.Builder().withTexture("textures/item/" + name + ".png")));
    }
}
