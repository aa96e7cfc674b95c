// Stand-in for Minecraft's Registries: the registry keys this mod and the stand-in loader use.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.sounds.SoundEvent;

public final class Registries {
    private Registries() {}

    public static final ResourceKey<Registry<DamageType>> f_268580_ = ResourceKey.m_135788_(ResourceLocation.parse("damage_type"));
    public static final ResourceKey<Registry<GameEvent>> f_256827_ = ResourceKey.m_135788_(ResourceLocation.parse("game_event"));
    public static final ResourceKey<Registry<Item>> ITEM = ResourceKey.m_135788_(ResourceLocation.parse("item"));
    public static final ResourceKey<Registry<Block>> BLOCK = ResourceKey.m_135788_(ResourceLocation.parse("block"));
    public static final ResourceKey<Registry<Fluid>> FLUID = ResourceKey.m_135788_(ResourceLocation.parse("fluid"));
    public static final ResourceKey<Registry<SoundEvent>> SOUND_EVENT = ResourceKey.m_135788_(ResourceLocation.parse("sound_event"));
    public static final ResourceKey<Registry<CreativeModeTab>> CREATIVE_MODE_TAB = ResourceKey.m_135788_(ResourceLocation.parse("creative_mode_tab"));
}
