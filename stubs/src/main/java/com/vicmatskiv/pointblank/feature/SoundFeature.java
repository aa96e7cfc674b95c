// Stand-in for the gun mod's SoundFeature: a fire sound that replaces the gun's own.
package com.vicmatskiv.pointblank.feature;

import com.vicmatskiv.pointblank.registry.SoundRegistry;
import java.util.function.Supplier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemStack;

public class SoundFeature extends Feature {
    private final String fireSound;
    private final float volume;

    public SoundFeature(String fireSound, float volume) {
        this.fireSound = fireSound;
        this.volume = volume;
    }

    public record SoundDescriptor(Supplier<SoundEvent> soundSupplier, float volume) {}

    /** The first sound feature of the gun or its attachments, or null. */
    public static SoundDescriptor getFireSoundAndVolume(ItemStack stack) {
        for (Feature f : Feature.allOf(stack)) {
            if (f instanceof SoundFeature s) return new SoundDescriptor(() -> SoundRegistry.getSoundEvent(s.fireSound), s.volume);
        }
        return null;
    }
}
