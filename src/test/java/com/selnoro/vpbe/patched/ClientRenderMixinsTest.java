/*
 * Tests two client render hooks. One counts the vertices that renderHitOutline sends to a counting
 * consumer. The other counts the particles recorded after addBlockHitEffects. Every test shares
 * the Minecraft singleton, so playerFacing resets it each time: it clears held keys, places the
 * block at POS, sets the hit result and equips the requested hands.
 */
package com.selnoro.vpbe.patched;

import static com.selnoro.vpbe.GameFixture.clientPlayer;
import static com.selnoro.vpbe.GameFixture.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.vertex.PoseStack;
import com.vicmatskiv.pointblank.item.GunItem;

import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class ClientRenderMixinsTest {
    private static final BlockPos POS = new BlockPos(2, 64, 3);
    /**
     * The hit lands on the center of POS, on its top face.
     */
    private static final BlockHitResult HIT = new BlockHitResult(Vec3.m_82512_(POS), Direction.UP, POS, false);

    private static LocalPlayer playerFacing(Block block, String mainHand, String offHand) {
        LocalPlayer player = clientPlayer();
        Minecraft mc = Minecraft.m_91087_();
        // Keys are cleared so that a key still held from an earlier test cannot change the
        // outcome.
        mc.m_91268_().keysDown.clear();
        mc.f_91073_.m_46597_(POS, block.m_49966_());
        mc.f_91077_ = HIT;
        if (mainHand != null) {
            ItemStack main = stack(mainHand, 1);
            // A gun in the main hand goes through ensureItemStack before it is equipped.
            if (main.m_41720_() instanceof GunItem gun) gun.ensureItemStack(main, mc.f_91073_, player, false);
            player.m_21008_(InteractionHand.MAIN_HAND, main);
        }
        if (offHand != null) player.m_21008_(InteractionHand.OFF_HAND, stack(offHand, 1));
        return player;
    }

    private static int outlineVertices(LocalPlayer player) {
        AtomicInteger vertices = new AtomicInteger();
        // The consumer counts one vertex per call and returns null, since only the count is
        // checked. A full block outline has 12 edges of 2 vertices each, which gives the 24
        // expected below.
        Minecraft.m_91087_().f_91060_.renderHitOutline(new PoseStack(), (x, y, z) -> {
            vertices.incrementAndGet();
            return null;
        }, player, 0, 0, 0, POS, Blocks.STONE.m_49966_());
        return vertices.get();
    }

    private static int blockHitParticles() {
        new ParticleEngine().addBlockHitEffects(POS, HIT);
        // The result counts the "particle" entries recorded on the client level, so 0 means the
        // effect was cancelled.
        return Minecraft.m_91087_().f_91073_.recorded("particle").size();
    }

    @Test
    void outlineHiddenWhileHoldingAGun() {
        assertEquals(0, outlineVertices(playerFacing(Blocks.STONE, "pointblank:m4a1", null)));
    }

    @Test
    void outlineHiddenForHeldGunsAndThrowablesUnlessInteractable() {
        // The outline is hidden for a held grenade and for a gun in the off hand. It is drawn (24
        // vertices) for an interactable bell, for ammo in the off hand, and while left Alt is held
        // with a gun.
        assertEquals(0, outlineVertices(playerFacing(Blocks.STONE, "pointblank:grenade", null)));
        assertEquals(0, outlineVertices(playerFacing(Blocks.STONE, null, "pointblank:m4a1")));
        assertEquals(24, outlineVertices(playerFacing(Blocks.BELL, "pointblank:m4a1", null)));
        assertEquals(24, outlineVertices(playerFacing(Blocks.STONE, null, "pointblank:ammo556")));
        LocalPlayer player = playerFacing(Blocks.STONE, "pointblank:m4a1", null);
        Minecraft.m_91087_().m_91268_().keysDown.add(GLFW.GLFW_KEY_LEFT_ALT);
        assertEquals(24, outlineVertices(player));
        // Clearing the keys keeps left Alt from leaking into later tests.
        Minecraft.m_91087_().m_91268_().keysDown.clear();
    }

    @Test
    void blockHitParticlesCancelledWhileHoldingAGun() {
        playerFacing(Blocks.STONE, "pointblank:m4a1", null);
        assertEquals(0, blockHitParticles());
    }

    @Test
    void blockHitParticlesCancelledOnlyForGunsAndThrowables() {
        playerFacing(Blocks.STONE, "pointblank:grenade", null);
        assertEquals(0, blockHitParticles());
        playerFacing(Blocks.STONE, null, "pointblank:m4a1");
        assertEquals(0, blockHitParticles());
        // Ammo is neither a gun nor a throwable, so its hit particle still appears.
        playerFacing(Blocks.STONE, "pointblank:ammo556", null);
        assertEquals(1, blockHitParticles());
    }

    @Test
    void nothingCancelledWithoutALocalPlayer() {
        playerFacing(Blocks.STONE, "pointblank:m4a1", null);
        // With no local player, the particle is not cancelled. clientPlayer() afterwards restores
        // a player for later tests.
        Minecraft.m_91087_().f_91074_ = null;
        assertEquals(1, blockHitParticles());
        clientPlayer();
    }
}
