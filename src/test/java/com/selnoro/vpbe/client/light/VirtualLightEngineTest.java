/*
 * Exercises the client-side virtual light engine: lights arrive through VirtualLightNetwork, count
 * down on END client ticks, mark the section they leave as dirty, fall off with distance up to a
 * cap of 15, and raise packed light for entities and blocks only where they outshine the stored
 * block light. The engine is reached through static methods, so each test calls clear to start
 * empty.
 */
package com.selnoro.vpbe.client.light;

import static com.selnoro.vpbe.GameFixture.clientPlayer;
import static com.selnoro.vpbe.GameFixture.serverLevel;
import static com.selnoro.vpbe.GameFixture.serverPlayer;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.selnoro.vpbe.network.VirtualLightNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.junit.jupiter.api.Test;

class VirtualLightEngineTest {

    private static void tick(TickEvent.Phase phase) {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
    }

    @Test
    void packetAddsALightOnlyWhileAClientLevelIsLoaded() {
        VirtualLightEngine.clear();
        ServerLevel server = serverLevel();
        serverPlayer(server);
        Vec3 pos = new Vec3(1, 2, 3);

        // With no client level the received packet must be dropped, leaving no lights.
        Minecraft.m_91087_().f_91073_ = null;
        VirtualLightNetwork.sendToNearbyPlayers(server, pos, 6, 2);
        assertEquals(0, VirtualLightEngine.getActiveLightCount());

        clientPlayer();
        // Once clientPlayer installs a level, the same send stores a light whose level 6 is read
        // back at its position.
        VirtualLightNetwork.sendToNearbyPlayers(server, pos, 6, 2);
        assertEquals(6, VirtualLightEngine.getLight(pos));
    }

    @Test
    void endTicksCountDownAndDropExpiredLightsMarkingTheirSection() {
        clientPlayer();
        VirtualLightEngine.clear();
        Vec3 brief = new Vec3(35, 64, -1);
        // brief lasts one tick and the other light two, so the END ticks below can tell them
        // apart.
        VirtualLightEngine.addLight(brief, 8, 1);
        VirtualLightEngine.addLight(new Vec3(100, 64, 100), 8, 2);
        // Cleared so only sections marked by the expiry below are seen.
        Minecraft.m_91087_().f_91060_.dirtySections.clear();

        // A START tick must not count lights down.
        tick(TickEvent.Phase.START);
        assertEquals(8, VirtualLightEngine.getLight(brief));

        tick(TickEvent.Phase.END);
        assertEquals(0, VirtualLightEngine.getLight(brief));
        assertEquals(1, VirtualLightEngine.getActiveLightCount());
        // The expired light's section is its block coordinates divided by 16 and floored: 35 gives
        // 2, 64 gives 4, -1 gives -1.
        assertArrayEquals(new int[] {2, 4, -1}, Minecraft.m_91087_().f_91060_.dirtySections.get(0));

        tick(TickEvent.Phase.END);
        assertEquals(0, VirtualLightEngine.getActiveLightCount());
    }

    @Test
    void lightFallsOffPerBlockAndCapsAt15() {
        clientPlayer();
        VirtualLightEngine.clear();
        // The two lights sit 50 blocks apart so each probe below is near only one of them.
        VirtualLightEngine.addLight(new Vec3(0, 64, 0), 12, 10);
        VirtualLightEngine.addLight(new Vec3(50, 64, 0), 20, 10);

        // A 12 read 4.5 blocks away gives 8, about one level lost per block; 13 blocks away it
        // reaches 0, and 20 at the same 4.5 would exceed 15 so it is capped.
        assertEquals(8, VirtualLightEngine.getLight(new Vec3(4.5, 64, 0)));
        assertEquals(0, VirtualLightEngine.getLight(new Vec3(0, 64, 13)));
        assertEquals(15, VirtualLightEngine.getLight(new Vec3(54.5, 64, 0)));
    }

    @Test
    void renderingRaisesBlockLightOnlyWhereTheVirtualLightIsBrighter() {
        LocalPlayer player = clientPlayer();
        VirtualLightEngine.clear();
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        BlockPos pos = new BlockPos(0, 64, 0);
        player.m_6034_(0.5, 64, 0.5);
        // Block light 9 and sky light 4 are stored at pos before any virtual light exists.
        level.blockLight.put(pos, 9);
        level.skyLight = 4;
        EntityRenderDispatcher dispatcher = new EntityRenderDispatcher();

        VirtualLightEngine.addLight(new Vec3(0.5, 64, 0.5), 7, 10);
        // A virtual 7 is dimmer than 9, so both the entity path and the block path keep 9 with sky
        // 4.
        assertEquals(LightTexture.m_109885_(9, 4), dispatcher.getPackedLightCoords(player, 1.0F));
        assertEquals(LightTexture.m_109885_(9, 4), LevelRenderer.getLightColor(level, Blocks.AIR.m_49966_(), pos));

        // Whether this light replaces or joins the 7, the brighter 13 now wins on both paths while
        // sky light stays 4.
        VirtualLightEngine.addLight(new Vec3(0.5, 64, 0.5), 13, 10);
        assertEquals(LightTexture.m_109885_(13, 4), dispatcher.getPackedLightCoords(player, 1.0F));
        assertEquals(LightTexture.m_109885_(13, 4), LevelRenderer.getLightColor(level, Blocks.AIR.m_49966_(), pos));
    }
}
