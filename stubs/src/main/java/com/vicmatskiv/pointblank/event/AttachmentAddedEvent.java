// Stand-in for the gun mod's AttachmentAddedEvent.
package com.vicmatskiv.pointblank.event;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class AttachmentAddedEvent extends Event {
    private final ItemStack parentStack;
    private final ItemStack attachmentStack;

    public AttachmentAddedEvent(ItemStack parentStack, ItemStack attachmentStack) {
        this.parentStack = parentStack;
        this.attachmentStack = attachmentStack;
    }

    public ItemStack getParentStack() { return parentStack; }

    public ItemStack getAttachmentStack() { return attachmentStack; }
}
