// Stand-in for the gun mod's Attachments: a gun's attachments live in its NBT list "as" of {id, Damage}; attach and detach post events.
package com.vicmatskiv.pointblank.attachment;

import com.vicmatskiv.pointblank.event.AttachmentAddedEvent;
import com.vicmatskiv.pointblank.event.AttachmentRemovedEvent;
import com.vicmatskiv.pointblank.item.AttachmentItem;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;

public final class Attachments {
    private Attachments() {}

    /** Installed attachments by id, each as a stack carrying its wear. */
    public static Map<String, ItemStack> getAttachments(ItemStack gun, boolean includeNested) {
        Map<String, ItemStack> found = new LinkedHashMap<>();
        CompoundTag tag = gun.m_41783_();
        if (tag == null) return found;
        ListTag list = tag.m_128437_("as", 10);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            Item item = ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(entry.m_128461_("id")));
            if (item == null) continue;
            ItemStack stack = new ItemStack(item);
            stack.m_41721_(entry.m_128451_("Damage"));
            found.put(entry.m_128461_("id"), stack);
        }
        return found;
    }

    /** Installed attachments by each of their groups. */
    public static Map<String, List<ItemStack>> getAttachmentGroups(ItemStack gun) {
        Map<String, List<ItemStack>> groups = new LinkedHashMap<>();
        for (ItemStack stack : getAttachments(gun, true).values()) {
            if (stack.m_41720_() instanceof AttachmentItem a) {
                for (String g : a.getGroups()) groups.computeIfAbsent(g, k -> new ArrayList<>()).add(stack);
            }
        }
        return groups;
    }

    /** Writes the attachment into the gun's list without telling anyone. */
    public static void install(ItemStack gun, ItemStack attachment) {
        CompoundTag entry = new CompoundTag();
        entry.m_128359_("id", String.valueOf(ForgeRegistries.ITEMS.getKey(attachment.m_41720_())));
        entry.m_128405_("Damage", attachment.m_41773_());
        CompoundTag tag = gun.m_41784_();
        ListTag list = tag.m_128437_("as", 10);
        list.add(entry);
        tag.m_128365_("as", list);
    }

    /** The player's attach action. */
    public static boolean addAttachment(ItemStack gun, ItemStack attachment) {
        if (!(attachment.m_41720_() instanceof AttachmentItem)) return false;
        install(gun, attachment);
        MinecraftForge.EVENT_BUS.post(new AttachmentAddedEvent(gun, attachment));
        return true;
    }

    /** The player's detach action: removes the first attachment of that item, then tells listeners. */
    public static ItemStack removeAttachment(ItemStack gun, Item attachmentItem) {
        String id = String.valueOf(ForgeRegistries.ITEMS.getKey(attachmentItem));
        ItemStack removed = getAttachments(gun, true).get(id);
        if (removed == null) return ItemStack.f_41583_;
        ListTag list = gun.m_41784_().m_128437_("as", 10);
        for (int i = 0; i < list.size(); i++) {
            if (list.m_128728_(i).m_128461_("id").equals(id)) {
                list.remove(i);
                break;
            }
        }
        MinecraftForge.EVENT_BUS.post(new AttachmentRemovedEvent(gun, removed));
        return removed;
    }
}
