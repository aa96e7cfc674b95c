/*
 * Names the mod's bullet damage type as a registry key and builds damage sources from it. The key
 * only points into the damage type registry, so the type must be present in the loaded registry
 * data for the lookups in Sources to succeed.
 */
package com.selnoro.vpbe.init;

import com.selnoro.vpbe.PointBlankExpanded;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;

public final class ModDamageTypes {

    private ModDamageTypes() {
    }

    public static final ResourceKey<DamageType> BULLET = ResourceKey.m_135785_(Registries.f_268580_,
            PointBlankExpanded.id("bullet"));

    public static class Sources {
        private Sources() {
        }

        /**
         * Looks up the BULLET holder in the given registry access on every call and attributes the
         * damage to attacker.
         */
        public static DamageSource bullet(RegistryAccess registryAccess, Entity attacker) {
            var holder = registryAccess.m_175515_(Registries.f_268580_)
                    .m_246971_(BULLET);
            return new DamageSource(holder, attacker);
        }

        /**
         * Does the same lookup, but the resulting source carries no attacking entity.
         */
        public static DamageSource bullet(RegistryAccess registryAccess) {
            var holder = registryAccess.m_175515_(Registries.f_268580_)
                    .m_246971_(BULLET);
            return new DamageSource(holder);
        }
    }
}
