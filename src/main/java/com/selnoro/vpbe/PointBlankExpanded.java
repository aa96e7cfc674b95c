/*
 * Entry point for the mod. The constructor registers items, game events, sounds and the network
 * channel, then attaches two listeners to the mod event bus. Forge later calls addCreative for
 * each creative tab being built and onClientSetup once on the client. The Parcool, Legendary
 * Tooltips and Curios handlers are initialised only when the matching ModFlags switch is on. Their
 * setup code therefore never runs when the switch is off.
 */
package com.selnoro.vpbe;

import com.selnoro.vpbe.client.curio.CuriosClient;
import com.selnoro.vpbe.event.compat.ActionHandler;
import com.selnoro.vpbe.event.compat.TooltipBorderColorHandler;
import com.selnoro.vpbe.init.ModGameEvents;
import com.selnoro.vpbe.init.ModItems;
import com.selnoro.vpbe.init.ModNetwork;
import com.selnoro.vpbe.init.ModSounds;
import com.selnoro.vpbe.init.vpb.ExpandedItems;
import com.selnoro.vpbe.util.ModFlags;
import com.vicmatskiv.pointblank.registry.AmmoRegistry;
import com.vicmatskiv.pointblank.registry.AttachmentRegistry;
import com.vicmatskiv.pointblank.registry.MiscItemRegistry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

@Mod("pointblank_expanded")
public class PointBlankExpanded {
    public static final String MOD_ID = "pointblank_expanded";

    /**
     * Builds a resource location in this mod's namespace, so id("bolt") gives
     * pointblank_expanded:bolt.
     */
    public static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath(MOD_ID, path); }

    public PointBlankExpanded(FMLJavaModLoadingContext context) {
        // Items, game events and sounds each receive the mod event bus, while ModNetwork.register
        // takes no bus argument.
        IEventBus bus = context.getModEventBus();
        ModItems.register(bus);
        ModGameEvents.register(bus);
        ModSounds.register(bus);
        ModNetwork.register();
        bus.addListener(this::addCreative);
        bus.addListener(this::onClientSetup);

        if (ModFlags.PARCOOL) {
            ActionHandler.init();
        }

        if (ModFlags.LEGENDARY_TOOLTIPS) {
            TooltipBorderColorHandler.init();
        }
    }

    /**
     * Client setup only happens on the client, so the Curios client hooks are initialised here
     * rather than in the shared constructor.
     */
    public void onClientSetup(FMLClientSetupEvent event) {
        if (ModFlags.CURIOS) CuriosClient.init();
    }

    /**
     * Acts only when the tab being built has the key pointblank:pointblank; every other tab is
     * left untouched. Each putAfter anchors a new stack after an existing one. Later calls may
     * anchor on stacks inserted by earlier ones, so order matters: the hyperbeast attachment, then
     * the gold plate, then the army camo.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if (event.getTabKey().m_135782_().equals(ResourceLocation.parse("pointblank:pointblank"))) {
            // PARENT_AND_SEARCH_TABS makes each inserted stack appear both in this tab and in
            // creative search.
            event.getEntries().putAfter(
                AttachmentRegistry.L96A1_HYPERBEAST.get().m_7968_(),
                ExpandedItems.DESERTEAGLE_GOLD_PLATE.get().m_7968_(),
                CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS
            );
            event.getEntries().putAfter(
                ExpandedItems.DESERTEAGLE_GOLD_PLATE.get().m_7968_(),
                ExpandedItems.COMPOUND_CROSSBOW_ARMY_CAMO.get().m_7968_(),
                CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS
            );
            // These items are found by registry id through ForgeRegistries rather than through a
            // held registry object. The crossbow sits after the minigun, the hunting scope after
            // the precision scope and the bolt after the javelin rocket.
            event.getEntries().putAfter(
                ForgeRegistries.ITEMS.getValue(ResourceLocation.parse("pointblank:m134minigun")).m_7968_(),
                ForgeRegistries.ITEMS.getValue(ResourceLocation.parse("pointblank:expanded/compound_crossbow")).m_7968_(),
                CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS
            );
            event.getEntries().putAfter(
                AttachmentRegistry.PRECISIONSCOPE.get().m_7968_(),
                ForgeRegistries.ITEMS.getValue(ResourceLocation.parse("pointblank:expanded/hunting_scope")).m_7968_(),
                CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS
            );
            event.getEntries().putAfter(
                AmmoRegistry.JAVELIN_ROCKET.get().m_7968_(),
                ForgeRegistries.ITEMS.getValue(ResourceLocation.parse("pointblank:expanded/bolt")).m_7968_(),
                CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS
            );
        	// The ammo pouch comes from this mod's own item registry and is placed after the
        	// printer.
        	event.getEntries().putAfter(
                MiscItemRegistry.PRINTER.get().m_7968_(),
                ModItems.AMMO_POUCH.get().m_7968_(),
                CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS
            );
        }
    }
}
