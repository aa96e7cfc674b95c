/*
 * Registers the client-side pieces for the ammo pouch curio: init binds AmmoPouchCurioRenderer as
 * the renderer factory for the AMMO_POUCH item, and the mod-bus model event adds the extra model
 * that the renderer fetches. The location built here must match AmmoPouchCurioRenderer.MODEL in
 * both id and "inventory" variant, or the renderer will not reach this model.
 */
package com.selnoro.vpbe.client.curio;

import com.selnoro.vpbe.PointBlankExpanded;
import com.selnoro.vpbe.client.curio.renderer.AmmoPouchCurioRenderer;
import com.selnoro.vpbe.init.ModItems;

import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/**
 * Registra los renderers in-game de los curios y los modelos adicionales que
 * necesitan.
 */
@Mod.EventBusSubscriber(modid = "pointblank_expanded", bus = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT)
public final class CuriosClient {

    private CuriosClient() {}

    /**
     * No event is subscribed to this method, so a caller must invoke it; each time the factory is
     * used, the method reference creates a new renderer.
     */
    public static void init() {
        CuriosRendererRegistry.register(
                ModItems.AMMO_POUCH.get(),
                AmmoPouchCurioRenderer::new
        );
    }

    /** Registra el modelo adicional del curio del ammo pouch. */
    @SubscribeEvent
    public static void registerAdditionalModels(ModelEvent.RegisterAdditional event) {
        event.register(new ModelResourceLocation(
                PointBlankExpanded.id("ammo_pouch_curio"), "inventory"));
    }
}
