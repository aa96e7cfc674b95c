// Stand-in for Forge's IForgeRegistry: values by location, both ways, in registration order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class IForgeRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    public IForgeRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    public ResourceKey<? extends Registry<T>> getRegistryKey() { return key; }

    public void register(ResourceLocation id, T value) {
        values.put(id, value);
        keys.put(value, id);
    }

    public T getValue(ResourceLocation id) { return values.get(id); }

    public ResourceLocation getKey(T value) { return keys.get(value); }

    public boolean containsKey(ResourceLocation id) { return values.containsKey(id); }

    public Collection<T> getValues() { return values.values(); }

    /**
     * This returns the live map by location, whereas Forge's getEntries gives a set of entries
     * keyed by ResourceKey.
     */
    public Map<ResourceLocation, T> getEntries() { return values; }
}
