// Stand-in for Minecraft's DamageSources: the sources the gun mod's code asks for.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final RegistryAccess registries;

    public DamageSources(RegistryAccess registries) { this.registries = registries; }

    private DamageSource source(String type, LivingEntity attacker) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, ResourceLocation.parse(type));
        return new DamageSource(registries.m_175515_(Registries.f_268580_).m_246971_(key), attacker);
    }

    public DamageSource playerAttack(Player player) { return source("player_attack", player); }

    public DamageSource m_269333_(LivingEntity mob) { return source("mob_attack", mob); }
}
