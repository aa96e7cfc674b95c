// Stand-in for the gun mod's SoundRegistry: sounds registered as pointblank:<name>.
package com.vicmatskiv.pointblank.registry;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class SoundRegistry {
    private SoundRegistry() {}

    public static Supplier<SoundEvent> register(String name) {
        ResourceLocation id = ResourceLocation.fromNamespaceAndPath("pointblank", name);
        SoundEvent sound = SoundEvent.m_262824_(id);
        ForgeRegistries.SOUND_EVENTS.register(id, sound);
        return () -> sound;
    }

    public static SoundEvent getSoundEvent(String name) {
        return ForgeRegistries.SOUND_EVENTS.getValue(ResourceLocation.fromNamespaceAndPath("pointblank", name));
    }
}
