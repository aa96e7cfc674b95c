/*
 * Keeps a boolean "supp" entry in a gun stack's tag in step with its suppressor attachments.
 * Adding an attachment that AttachmentHelper.isSuppressor accepts sets the entry true on the
 * parent stack. Any removal sets it false, but only when AttachmentHelper.hasSuppressor finds no
 * suppressor on the gun.
 */
package com.selnoro.vpbe.event;

import com.selnoro.vpbe.util.AttachmentHelper;
import com.vicmatskiv.pointblank.event.AttachmentAddedEvent;
import com.vicmatskiv.pointblank.event.AttachmentRemovedEvent;
import com.vicmatskiv.pointblank.item.AttachmentItem;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pointblank_expanded")
public final class SuppressorHandler {

    private SuppressorHandler() {
    }

    @SubscribeEvent
    public static void onAttachmentAdded(AttachmentAddedEvent event) {
        ItemStack attachmentStack = event.getAttachmentStack();
        if (attachmentStack.m_41720_() instanceof AttachmentItem attachmentItem) {
            if (AttachmentHelper.isSuppressor(attachmentItem)) {

                // The flag is set without reading its earlier value; attachments that are not
                // suppressors leave it untouched.
                event.getParentStack().m_41784_().m_128379_("supp", true);

            }
        }
    }

    @SubscribeEvent
    public static void onAttachmentRemoved(AttachmentRemovedEvent event) {
        ItemStack gunStack = event.getParentStack();
        // This runs for every removed attachment, not just suppressors, so the flag is rechecked
        // against the gun each time.
        if (!AttachmentHelper.hasSuppressor(gunStack)) {
            gunStack.m_41784_().m_128379_("supp", false);
        }
    }
}
