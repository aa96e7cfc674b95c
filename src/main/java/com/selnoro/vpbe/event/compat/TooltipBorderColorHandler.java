/*
 * Recolors tooltip borders for items that host attachments by answering Forge's tooltip color
 * event, once init has added the listener. An item that supplies its own border colors uses them.
 * A gun that supplies none borrows the colors of its skin attachment. Any other host keeps the
 * default border.
 */
package com.selnoro.vpbe.event.compat;

import com.selnoro.vpbe.access.AttachmentBorderColorAccess;
import com.selnoro.vpbe.util.AttachmentHelper;
import com.vicmatskiv.pointblank.attachment.AttachmentHost;
import com.vicmatskiv.pointblank.item.GunItem;

import net.minecraftforge.client.event.RenderTooltipEvent;
import net.minecraftforge.common.MinecraftForge;

public final class TooltipBorderColorHandler {

    private TooltipBorderColorHandler() {
    }

    public static void init() {
        MinecraftForge.EVENT_BUS.addListener(TooltipBorderColorHandler::onRenderTooltipEvent);
    }

    private static void onRenderTooltipEvent(RenderTooltipEvent.Color event) {
        var itemStack = event.getItemStack();
        // Items that are not an AttachmentHost are skipped before any color lookup.
        if (!(itemStack.m_41720_() instanceof AttachmentHost)) {
            return;
        }

        if (itemStack.m_41720_() instanceof AttachmentBorderColorAccess access) {
            event.setBorderStart(access.pointblankExpanded$getBorderStartColor());
            event.setBorderEnd(access.pointblankExpanded$getBorderEndColor());
        } else if (itemStack.m_41720_() instanceof GunItem) {
            // Guns take the border colors of their skin attachment
            var skinStack = AttachmentHelper.getSkinAttachmentStack(itemStack);
            // With no skin attachment, or a skin whose item supplies no colors, the event is left
            // unchanged and the default border stays.
            if (skinStack != null && skinStack.m_41720_() instanceof AttachmentBorderColorAccess skinAccess) {
                event.setBorderStart(skinAccess.pointblankExpanded$getBorderStartColor());
                event.setBorderEnd(skinAccess.pointblankExpanded$getBorderEndColor());
            }
        }
    }
}
