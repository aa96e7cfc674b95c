/*
 * Test helper that boots the mod through StandInLoader and builds server and client worlds,
 * players and registry items; serverLevel, clientPlayer and item each call start first, while
 * serverPlayer expects a level already made by serverLevel.
 */
package com.selnoro.vpbe;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Starts the mod once through the stand-in loader, as the game does, and makes worlds and players.
 */
public final class GameFixture {

    private GameFixture() {}

    public static void start() {
        try {
            StandInLoader.start();
        } catch (Exception e) {
            // Wraps any exception, checked ones included, so callers need no throws clause and a
            // failed boot fails the test at once.
            throw new IllegalStateException(e);
        }
    }

    public static ServerLevel serverLevel() {
        start();
        return new ServerLevel();
    }

    public static ServerPlayer serverPlayer(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(level);
        level.m_7967_(player);
        return player;
    }

    /** A fresh client level with the local player in it. */
    public static LocalPlayer clientPlayer() {
        start();
        Minecraft mc = Minecraft.m_91087_();
        // The level is assigned before the LocalPlayer is built because the player takes it; each
        // call replaces the previous client level and player.
        mc.f_91073_ = new ClientLevel();
        mc.f_91074_ = new LocalPlayer(mc.f_91073_);
        mc.f_91073_.m_7967_(mc.f_91074_);
        return mc.f_91074_;
    }

    public static Item item(String id) {
        start();
        // id must be a namespaced string such as "pointblank:m4a1".
        return ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(id));
    }

    public static ItemStack stack(String id, int count) {
        return new ItemStack(item(id), count);
    }
}
