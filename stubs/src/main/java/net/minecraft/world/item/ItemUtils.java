// Stand-in for Minecraft's ItemUtils: spilling a destroyed container's contents.
package net.minecraft.world.item;

import java.util.stream.Stream;
import net.minecraft.world.entity.item.ItemEntity;

public final class ItemUtils {
    private ItemUtils() {}

    /** Each stack becomes an item entity where the destroyed one was. */
    public static void m_150952_(ItemEntity destroyed, Stream<ItemStack> contents) {
        contents.forEach(stack -> destroyed.m_9236_().m_7967_(
                new ItemEntity(destroyed.m_9236_(), destroyed.m_20185_(), destroyed.m_20186_(), destroyed.m_20189_(), stack)));
    }
}
