/*
 * Checks that data-file content loads: JSON items register as ammo, attachment and gun with the
 * crossbow accepting the bolt; an attribute modifier is added only for tagged guns in the main
 * hand; and the bullet damage source comes from the damage type registry.
 */
package com.selnoro.vpbe.init;

import static com.selnoro.vpbe.GameFixture.item;
import static com.selnoro.vpbe.GameFixture.serverLevel;
import static com.selnoro.vpbe.GameFixture.serverPlayer;
import static com.selnoro.vpbe.GameFixture.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnoro.vpbe.PointBlankExpanded;
import com.vicmatskiv.pointblank.item.AmmoItem;
import com.vicmatskiv.pointblank.item.AttachmentItem;
import com.vicmatskiv.pointblank.item.GunItem;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ItemAttributeModifierEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class DataFilesTest {

    @Test
    void jsonItemsAreRegisteredAndTheCrossbowFiresTheBolt() {
        // assertInstanceOf returns the cast value, so the bolt can be checked against the
        // crossbow's compatible ammo.
        AmmoItem bolt = assertInstanceOf(AmmoItem.class, item("pointblank:expanded/bolt"));
        assertInstanceOf(AttachmentItem.class, item("pointblank:expanded/hunting_scope"));
        GunItem crossbow = assertInstanceOf(GunItem.class, item("pointblank:expanded/compound_crossbow"));
        assertTrue(crossbow.getCompatibleAmmo().contains(bolt));
    }

    @ParameterizedTest
    @CsvSource({"pointblank:m134minigun, MAINHAND, -0.20", "pointblank:m134minigun, OFFHAND,",
            "pointblank:javelin, MAINHAND,"})
    void gunWeightSlowsTaggedGunsInTheMainHand(String gun, EquipmentSlot slot, Double penalty) {
        ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(stack(gun, 1), slot);
        MinecraftForge.EVENT_BUS.post(event);

        // Copies the modifiers for Attributes.f_22279_, which is empty when none were added.
        List<AttributeModifier> mods = List.copyOf(event.getModifiers().get(Attributes.f_22279_));
        // The size counts modifiers for every attribute, so the minigun in the main hand must add
        // exactly one in total.
        assertEquals(penalty == null ? 0 : 1, event.getModifiers().size());
        if (penalty != null) {
            // The single modifier is -0.20, applied as MULTIPLY_TOTAL.
            assertEquals(penalty, mods.get(0).m_22218_());
            assertEquals(AttributeModifier.Operation.MULTIPLY_TOTAL, mods.get(0).m_22217_());
        }
    }

    @Test
    void bulletDamageSourceComesFromItsDataFile() {
        ServerLevel level = serverLevel();
        ServerPlayer attacker = serverPlayer(level);
        // The source is built from the level's m_9598_ and the attacker; it must be of type BULLET
        // and return the attacker from m_7639_.
        DamageSource source = ModDamageTypes.Sources.bullet(level.m_9598_(), attacker);
        assertTrue(source.m_276093_(ModDamageTypes.BULLET));
        assertSame(attacker, source.m_7639_());

        // Looking up an unregistered damage type key throws IllegalStateException instead of
        // returning a value.
        assertThrows(IllegalStateException.class, () -> level.m_9598_().m_175515_(Registries.f_268580_)
                .m_246971_(ResourceKey.m_135785_(Registries.f_268580_, PointBlankExpanded.id("missing"))));
    }
}
