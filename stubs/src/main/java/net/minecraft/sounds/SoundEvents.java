// Stand-in for Minecraft's SoundEvents: the sounds this mod and the stand-in blocks play.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    private SoundEvents() {}

    public static final SoundEvent f_184214_ = SoundEvent.m_262824_(ResourceLocation.parse("item.bundle.drop_contents"));
    public static final SoundEvent f_184215_ = SoundEvent.m_262824_(ResourceLocation.parse("item.bundle.insert"));
    public static final SoundEvent f_184216_ = SoundEvent.m_262824_(ResourceLocation.parse("item.bundle.remove_one"));
    public static final SoundEvent BELL_BLOCK = SoundEvent.m_262824_(ResourceLocation.parse("block.bell.use"));
}
