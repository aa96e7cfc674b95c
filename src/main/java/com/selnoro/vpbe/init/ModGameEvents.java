/*
 * Declares the gunfire game event through a deferred register, which register must attach to the
 * mod event bus before registration runs. The event is built with a notification radius of 16
 * blocks, so only listeners within that range are told of it.
 */
package com.selnoro.vpbe.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModGameEvents {

    private ModGameEvents() {
    }

    public static final DeferredRegister<GameEvent> GAME_EVENTS =
            DeferredRegister.create(Registries.f_256827_, "pointblank_expanded");

    public static final RegistryObject<GameEvent> GUNFIRE = GAME_EVENTS.register(
            "gunfire",
            () -> new GameEvent("gunfire", 16));

    public static void register(IEventBus bus) {
        GAME_EVENTS.register(bus);
    }
}
