package com.selnoro.vpbe.network;

import com.selnoro.vpbe.init.ModNetwork;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.PacketDistributor;

import org.jetbrains.annotations.NotNull;

/**
 * Server-side helpers for {@link VirtualLightPacket}.
 *
 * <p>Call {@link #sendToNearbyPlayers} whenever a virtual light should be
 * created.  Only players within the given radius (by default
 * {@value #DEFAULT_RADIUS} blocks) receive the packet.
 */
public final class VirtualLightNetwork {

    /** Default radius (blocks) within which players receive light packets. */
    private static final double DEFAULT_RADIUS = 32.0D;

    private VirtualLightNetwork() {
    }

    /**
     * Sends a {@link VirtualLightPacket} to every player within
     * {@value #DEFAULT_RADIUS} blocks of {@code position}.
     *
     * @param level      the server level
     * @param position   source position
     * @param lightLevel emission level
     * @param ticks      duration of the light
     */
    public static void sendToNearbyPlayers(ServerLevel level, Vec3 position,
                                           int lightLevel, int ticks) {
        sendToNearbyPlayers(level, position, lightLevel, ticks, DEFAULT_RADIUS);
    }

    /**
     * Sends a {@link VirtualLightPacket} to every player within
     * {@code radius} blocks of {@code position}.
     *
     * @param level      the server level
     * @param position   source position
     * @param lightLevel emission level
     * @param ticks      duration of the light
     * @param radius     maximum distance (blocks) to notify
     */
    public static void sendToNearbyPlayers(@NotNull ServerLevel level,
                                           @NotNull Vec3 position,
                                           int lightLevel,
                                           int ticks,
                                           double radius) {
        // The radius is squared once so each player check compares against a squared bound. For
        // example, 32 becomes 1024. A negative radius squares to the same bound as its positive
        // value.
        final double radiusSqr = radius * radius;

        // One packet instance is built and sent to every matching player. Its fields are final, so
        // sharing it is fine.
        VirtualLightPacket packet = new VirtualLightPacket(
                position.f_82479_, position.f_82480_, position.f_82481_, lightLevel, ticks);

        // Only players returned by level.m_6907_() are checked. Players elsewhere never receive
        // the packet.
        for (ServerPlayer player : level.m_6907_()) {
            // The bound is inclusive, so a player exactly radius blocks away still receives the
            // light.
            if (player.m_20275_(position.f_82479_, position.f_82480_, position.f_82481_) <= radiusSqr) {
                ModNetwork.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        packet
                );
            }
        }
    }
}
