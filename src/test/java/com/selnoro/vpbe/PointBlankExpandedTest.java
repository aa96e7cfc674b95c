/*
 * Checks what booting the mod registers: the ammo pouch's max count, the gunfire game event, the
 * block-hit sound and the network packet ids; then that creative tab entries land right after
 * their anchors, and that a tab other than Point Blank's is left unchanged.
 */
package com.selnoro.vpbe;

import static com.selnoro.vpbe.GameFixture.item;
import static com.selnoro.vpbe.GameFixture.start;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selnoro.vpbe.init.ModGameEvents;
import com.selnoro.vpbe.init.ModItems;
import com.selnoro.vpbe.init.ModNetwork;
import com.selnoro.vpbe.init.ModSounds;
import com.selnoro.vpbe.level.item.AmmoPouchItem;
import com.selnoro.vpbe.network.HitmarkerPacket;
import com.selnoro.vpbe.network.MobTracerPacket;
import com.selnoro.vpbe.network.VirtualLightPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.fml.loading.StandInLoader;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class PointBlankExpandedTest {

    @Test
    void startRegistersItemsEventsSoundsAndPackets() {
        start();
        assertEquals(256, ((AmmoPouchItem) ModItems.AMMO_POUCH.get()).getMaxCount());
        assertEquals("gunfire", ModGameEvents.GUNFIRE.get().m_157821_());
        assertEquals(PointBlankExpanded.id("block_hit"), ModSounds.BLOCK_HIT.get().m_11660_());
        // Packet ids follow registration order, so VirtualLightPacket, HitmarkerPacket and
        // MobTracerPacket must be registered in exactly this order.
        assertEquals(List.of(0, 1, 2), List.of(ModNetwork.CHANNEL.idOf(VirtualLightPacket.class),
                ModNetwork.CHANNEL.idOf(HitmarkerPacket.class), ModNetwork.CHANNEL.idOf(MobTracerPacket.class)));
    }

    /**
     * Rows chain: deserteagle_gold_plate is both added after l96a1_hyperbeast and the anchor for
     * compound_crossbow_army_camo, so the test also checks the sequence of inserted items.
     */
    @ParameterizedTest
    @CsvSource({"pointblank:l96a1_hyperbeast, pointblank:expanded/deserteagle_gold_plate",
            "pointblank:expanded/deserteagle_gold_plate, pointblank:expanded/compound_crossbow_army_camo",
            "pointblank:m134minigun, pointblank:expanded/compound_crossbow",
            "pointblank:precisionscope, pointblank:expanded/hunting_scope",
            "pointblank:javelin_rocket, pointblank:expanded/bolt",
            "pointblank:printer, pointblank_expanded:ammo_pouch"})
    void creativeTabPutsTheModsItemsAfterTheirAnchors(String anchor, String added) {
        List<Item> tab = StandInLoader.POINTBLANK_TAB.stream().map(ItemStack::m_41720_).toList();
        // The added item must sit at the anchor's index plus one; an anchor at index 4 means the
        // added item at 5.
        assertEquals(tab.indexOf(item(anchor)) + 1, tab.indexOf(item(added)));
    }

    @Test
    void otherTabIsUntouched() {
        start();
        // The event targets minecraft:combat and is seeded with the printer, which is the pouch's
        // anchor in the Point Blank tab, so a handler that ignored the tab key would insert the
        // pouch here.
        BuildCreativeModeTabContentsEvent event = new BuildCreativeModeTabContentsEvent(
                ResourceKey.m_135785_(Registries.CREATIVE_MODE_TAB, ResourceLocation.parse("minecraft:combat")));
        event.getEntries().put(new ItemStack(item("pointblank:printer")), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        StandInLoader.MOD_BUS.post(event);

        List<Item> entries = new ArrayList<>();
        event.getEntries().forEach(e -> entries.add(e.getKey().m_41720_()));
        // Only the seeded printer may remain.
        assertEquals(List.of(item("pointblank:printer")), entries);
    }
}
