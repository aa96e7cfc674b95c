/*
 * Registers the ammo pouch item in the pointblank_expanded namespace through a deferred register,
 * which register must attach to the mod event bus. The supplier builds the AmmoPouchItem only when
 * registration fires, so AMMO_POUCH cannot be resolved before then.
 */
package com.selnoro.vpbe.init;

import com.selnoro.vpbe.level.item.AmmoPouchItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModItems {

    private ModItems() {
    }

    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "pointblank_expanded");

    public static final RegistryObject<Item> AMMO_POUCH = ITEMS.register(
            "ammo_pouch",
            () -> new AmmoPouchItem(new Item.Properties(), 256));

    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }
}
