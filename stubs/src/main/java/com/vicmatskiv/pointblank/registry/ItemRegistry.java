// Stand-in for the gun mod's ItemRegistry: builders queue up and are built and registered as pointblank:<name> in complete().
package com.vicmatskiv.pointblank.registry;

import com.vicmatskiv.pointblank.item.ItemBuilder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemRegistry {
    public static final ItemRegistry ITEMS = new ItemRegistry();

    private final List<DeferredRegistration> deferredRegistrations = new ArrayList<>();
    private final Map<String, Supplier<? extends Item>> itemsByName = new LinkedHashMap<>();

    private static final class DeferredItem<I extends Item> implements Supplier<I> {
        private final String name;
        private I item;

        private DeferredItem(String name) { this.name = name; }

        @Override
        public I get() {
            if (item == null) throw new IllegalStateException("Item not built yet: " + name);
            return item;
        }
    }

    private static final class DeferredRegistration {
        private final ItemBuilder<?> itemBuilder;
        private final DeferredItem<Item> item;

        private DeferredRegistration(ItemBuilder<?> itemBuilder, DeferredItem<Item> item) {
            this.itemBuilder = itemBuilder;
            this.item = item;
        }
    }

    @SuppressWarnings("unchecked")
    public <I extends Item> Supplier<I> register(ItemBuilder<?> builder) {
        DeferredItem<Item> item = new DeferredItem<>(builder.getName());
        deferredRegistrations.add(new DeferredRegistration(builder, item));
        itemsByName.put(builder.getName(), item);
        return (Supplier<I>) item;
    }

    public Map<String, Supplier<? extends Item>> getItemsByName() { return itemsByName; }

    /** Builds every queued item not built yet and registers it. */
    public void complete() {
        for (DeferredRegistration r : deferredRegistrations) {
            if (r.item.item != null) continue;
            r.item.item = r.itemBuilder.build();
            ForgeRegistries.ITEMS.register(ResourceLocation.fromNamespaceAndPath("pointblank", r.itemBuilder.getName()), r.item.item);
        }
    }
}
