// Stand-in for the gun mod's AttachmentRemovedEvent.
package com.vicmatskiv.pointblank.event;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class AttachmentRemovedEvent extends Event {
    private final ItemStack parentStack;
    private final ItemStack attachmentStack;

    public AttachmentRemovedEvent(ItemStack parentStack, ItemStack attachmentStack) {
        this.parentStack = parentStack;
        this.attachmentStack = attachmentStack;
    }

    public ItemStack getParentStack() { return parentStack; }

    public ItemStack getAttachmentStack() { return attachmentStack; }
}
