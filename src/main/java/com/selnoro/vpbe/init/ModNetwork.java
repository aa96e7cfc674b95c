/*
 * Creates the mod's network channel and registers three packets. Each packet goes from server to
 * client, is encoded and decoded by its own class, and is handled on the client's main thread.
 */
package com.selnoro.vpbe.init;

import com.selnoro.vpbe.PointBlankExpanded;
import com.selnoro.vpbe.network.HitmarkerPacket;
import com.selnoro.vpbe.network.MobTracerPacket;
import com.selnoro.vpbe.network.VirtualLightPacket;

import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";

    private ModNetwork() {
    }

    /**
     * Client and server accept each other only when both report the same version string, so
     * changing PROTOCOL_VERSION makes peers with the old value incompatible.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            PointBlankExpanded.id("main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Discriminators are handed out in call order: VirtualLightPacket gets 0, HitmarkerPacket 1
     * and MobTracerPacket 2. Both sides must register the same packets in the same order for the
     * ids to match. The counter is never reset, so a second call of register would assign 3, 4 and
     * 5.
     */
    private static int packetId = 0;

    public static void register() {
        CHANNEL.messageBuilder(VirtualLightPacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(VirtualLightPacket::encode)
                .decoder(VirtualLightPacket::new)
                .consumerMainThread(VirtualLightPacket::handle)
                .add();

        CHANNEL.messageBuilder(HitmarkerPacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(HitmarkerPacket::encode)
                .decoder(HitmarkerPacket::new)
                .consumerMainThread(HitmarkerPacket::handle)
                .add();

        CHANNEL.messageBuilder(MobTracerPacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(MobTracerPacket::encode)
                .decoder(MobTracerPacket::new)
                .consumerMainThread(MobTracerPacket::handle)
                .add();
    }
}
