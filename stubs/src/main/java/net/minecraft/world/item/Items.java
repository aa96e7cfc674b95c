// Stand-in for Minecraft's Items: the empty item.
package net.minecraft.world.item;

public final class Items {
    private Items() {}

    public static final Item f_41852_ = new Item(new Item.Properties());
}
