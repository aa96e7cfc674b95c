// Stand-in for the gun mod's other items: the printer and a grenade.
package com.vicmatskiv.pointblank.registry;

import com.google.gson.JsonObject;
import com.vicmatskiv.pointblank.item.ExplosionDescriptor;
import com.vicmatskiv.pointblank.item.ItemBuilder;
import com.vicmatskiv.pointblank.item.ThrowableItem;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.world.item.Item;

public final class MiscItemRegistry {
    private MiscItemRegistry() {}

    public static void init() {
    }

    private static final class Builder extends ItemBuilder<Builder> {
        private final String name;
        private final Function<Item.Properties, Item> factory;

        private Builder(String name, Function<Item.Properties, Item> factory) {
            this.name = name;
            this.factory = factory;
        }

        @Override
        public String getName() { return name; }

        @Override
        public Builder withJsonObject(JsonObject obj) { return this; }

        @Override
        public Item build() { return factory.apply(new Item.Properties()); }
    }

    public static final Supplier<ThrowableItem> GRENADE = ItemRegistry.ITEMS.register(
            new Builder("grenade", p -> new ThrowableItem(p, 20.0F, new ExplosionDescriptor(2.0F, false))));
    public static final Supplier<Item> PRINTER = ItemRegistry.ITEMS.register(new Builder("printer", Item::new));
}
