/*
 * Registers the block_hit sound event through a deferred register, which register must attach to
 * the mod event bus. The sound's id comes from PointBlankExpanded.id, so a matching entry must
 * exist in the mod's sound definitions for anything to play.
 */
package com.selnoro.vpbe.init;

import com.selnoro.vpbe.PointBlankExpanded;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {

    private ModSounds() {}

    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "pointblank_expanded");

    public static final RegistryObject<SoundEvent> BLOCK_HIT = SOUNDS.register("block_hit",
            () -> SoundEvent.m_262824_(PointBlankExpanded.id("block_hit")));

    public static void register(IEventBus bus) {
        SOUNDS.register(bus);
    }
}
