// Stand-in for the gun mod's Network: its channel.
package com.vicmatskiv.pointblank.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class Network {
    private Network() {}

    public static final SimpleChannel networkChannel = NetworkRegistry.newSimpleChannel(
            ResourceLocation.fromNamespaceAndPath("pointblank", "main"), () -> "1", "1"::equals, "1"::equals);
}
