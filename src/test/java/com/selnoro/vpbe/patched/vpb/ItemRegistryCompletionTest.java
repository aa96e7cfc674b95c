/*
 * Checks what the registry completion adds to the game: the trail effect, three crossbow sounds
 * and the expanded items. It also checks per-item attachment border colours and reordered fire
 * modes. Items are looked up by id after the fixture starts, and the colour accessor is reached by
 * casting the item to `AttachmentBorderColorAccess`.
 */
package com.selnoro.vpbe.patched.vpb;

import static com.selnoro.vpbe.GameFixture.item;
import static com.selnoro.vpbe.GameFixture.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selnoro.vpbe.access.AttachmentBorderColorAccess;
import com.vicmatskiv.pointblank.item.AmmoItem;
import com.vicmatskiv.pointblank.item.AttachmentItem;
import com.vicmatskiv.pointblank.item.GunItem;
import com.vicmatskiv.pointblank.registry.EffectRegistry;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ItemRegistryCompletionTest {

    /**
     * `start` runs first so the registries are filled before any lookup; each sound assertion
     * names the missing sound if it fails.
     */
    @Test
    void completionRegistersTrailSoundsAndItems() {
        start();
        assertNotNull(EffectRegistry.getEffectBuilderSupplier("expanded/trail"));
        for (String sound : List.of("crossbow_draw", "crossbow_firing", "crossbow_stringback")) {
            assertTrue(ForgeRegistries.SOUND_EVENTS.containsKey(ResourceLocation.fromNamespaceAndPath("pointblank", sound)), sound);
        }
        assertInstanceOf(AttachmentItem.class, item("pointblank:expanded/deserteagle_gold_plate"));
        assertInstanceOf(AttachmentItem.class, item("pointblank:expanded/compound_crossbow_army_camo"));
        assertInstanceOf(AmmoItem.class, item("pointblank:expanded/bolt"));
        assertInstanceOf(GunItem.class, item("pointblank:expanded/compound_crossbow"));
        assertInstanceOf(AttachmentItem.class, item("pointblank:expanded/hunting_scope"));
    }

    /**
     * Ids with their own colours and ids that keep the defaults are listed together. The hunting
     * scope expects the same pair as the precision scope.
     */
    @ParameterizedTest
    @CsvSource({
            "pointblank:l96a1_hyperbeast, 0xFF6F1353, 0xFF2E2E2E",
            "pointblank:expanded/deserteagle_gold_plate, 0xFFB8860B, 0xFF3A2A00",
            "pointblank:precisionscope, 0x5000A0FF, 0x50005077",
            "pointblank:expanded/hunting_scope, 0x5000A0FF, 0x50005077"})
    void listedSkinsGetTheirBorderColoursAndOthersKeepTheDefaults(String id, String start, String end) {
        AttachmentBorderColorAccess colours = (AttachmentBorderColorAccess) item(id);
        // Colours are written in hex with an alpha byte. The "0x" is cut and the rest parsed
        // unsigned, because values with a high alpha byte exceed the signed int range that
        // `parseInt` accepts.
        assertEquals(Integer.parseUnsignedInt(start.substring(2), 16), colours.pointblankExpanded$getBorderStartColor());
        assertEquals(Integer.parseUnsignedInt(end.substring(2), 16), colours.pointblankExpanded$getBorderEndColor());
    }

    /**
     * Fire-mode type names are joined by spaces in stack order. AUTOMATIC comes first for the m4a1
     * and mp5, while the m4sopmodii keeps BURST ahead of it.
     */
    @ParameterizedTest
    @CsvSource({
            "pointblank:m4a1, AUTOMATIC SINGLE",
            "pointblank:m4sopmodii, BURST AUTOMATIC",
            "pointblank:mp5, AUTOMATIC BURST SINGLE",
            "pointblank:deserteagle, SINGLE"})
    void automaticMovesFirstOnlyFromALeadingSingle(String id, String modes) {
        assertEquals(modes, String.join(" ", GunItem.getFireModes(new ItemStack(item(id))).stream().map(m -> m.getType().name()).toList()));
    }
}
