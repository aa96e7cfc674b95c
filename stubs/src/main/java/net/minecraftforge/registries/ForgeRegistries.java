// Stand-in for Forge's ForgeRegistries: the item and sound registries, and one per other registry key.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

public final class ForgeRegistries {
    private ForgeRegistries() {}

    private static final Map<ResourceKey<?>, IForgeRegistry<?>> BY_KEY = new HashMap<>();

    /**
     * Forge declares many more registry fields, such as blocks; this stub has only items and sound
     * events.
     */
    public static final IForgeRegistry<Item> ITEMS = get(Registries.ITEM);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = get(Registries.SOUND_EVENT);

    @SuppressWarnings("unchecked")
    public static <T> IForgeRegistry<T> get(ResourceKey<? extends Registry<T>> key) {
        return (IForgeRegistry<T>) BY_KEY.computeIfAbsent(key, k -> new IForgeRegistry<>(key));
    }
}
