// Stand-in for the gun mod's Feature: what a gun or its attachments add.
package com.vicmatskiv.pointblank.feature;

import com.vicmatskiv.pointblank.attachment.Attachments;
import com.vicmatskiv.pointblank.item.AttachmentItem;
import com.vicmatskiv.pointblank.item.GunItem;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;

public abstract class Feature {
    /** The gun's own features, then those of its attachments. */
    public static List<Feature> allOf(ItemStack stack) {
        List<Feature> all = new ArrayList<>();
        if (stack.m_41720_() instanceof GunItem gun) all.addAll(gun.getFeatures());
        for (ItemStack a : Attachments.getAttachments(stack, true).values()) {
            if (a.m_41720_() instanceof AttachmentItem item) all.addAll(item.getFeatures());
        }
        return all;
    }
}
