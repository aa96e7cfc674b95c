/*
 * Checks gun behaviour seen by a client player: the rewritten tooltip, crafting preparation,
 * left-Alt letting item uses pass, and reload side effects on aiming. `tooltip` rebuilds the hover
 * lines that tests compare as translation-key strings. `heldGun` and `use` put a prepared gun in
 * the main hand and collect the two interaction results that the left-Alt tests compare. Held keys
 * live on the shared window object, so `releaseKeys` clears them after every test.
 */
package com.selnoro.vpbe.patched.vpb;

import static com.selnoro.vpbe.GameFixture.clientPlayer;
import static com.selnoro.vpbe.GameFixture.stack;
import static com.selnoro.vpbe.GameFixture.start;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vicmatskiv.pointblank.attachment.Attachments;
import com.vicmatskiv.pointblank.client.GunClientState;
import com.vicmatskiv.pointblank.item.GunItem;
import com.vicmatskiv.pointblank.network.AimingChangeRequestPacket;
import com.vicmatskiv.pointblank.network.Network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraftforge.network.simple.SimpleChannel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.lwjgl.glfw.GLFW;

class GunItemTest {

    /**
     * Starts with the hover name and lets the item append its lines with no level, then flattens
     * each component to its string. Untranslated keys therefore appear verbatim in the expected
     * lists.
     */
    private static List<String> tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>(List.of(stack.m_41786_()));
        stack.m_41720_().m_7373_(stack, null, lines, TooltipFlag.NORMAL);
        return lines.stream().map(Component::getString).toList();
    }

    /**
     * Runs the crafting initialisation before equipping, so the held gun has the same stack data a
     * crafted gun would.
     */
    private static ItemStack heldGun(LocalPlayer player, String id) {
        ItemStack gun = stack(id, 1);
        GunItem.initStackForCrafting(gun);
        player.m_21008_(InteractionHand.MAIN_HAND, gun);
        return gun;
    }

    /**
     * Gathers results in a fixed order: entity interaction with the player acting on itself first,
     * then use-on with a null hit result.
     */
    private static List<InteractionResult> use(LocalPlayer player, ItemStack gun) {
        GunItem item = (GunItem) gun.m_41720_();
        return List.of(item.interactLivingEntity(gun, player, player, InteractionHand.MAIN_HAND),
                item.onItemUseFirst(gun, new UseOnContext(player, InteractionHand.MAIN_HAND, null)));
    }

    /**
     * The key set belongs to the shared `Minecraft` window, so a left-Alt added by one test would
     * otherwise stay held in the next.
     */
    @AfterEach
    void releaseKeys() {
        Minecraft.m_91087_().m_91268_().keysDown.clear();
    }

    /**
     * The expected tooltip has seven lines: name with type label, a blank line, a statistics
     * header, then damage, fire rate, ammo and capacity.
     */
    @Test
    void tooltipIsReplacedByTypeAndStatistics() {
        assertEquals(List.of("item.pointblank.m4a1 -label.pointblank_expanded.gun_type.ar", "",
                "label.pointblank_expanded.statistics:", " label.pointblank.damage: 5.0",
                " label.pointblank_expanded.fire_rate: 800 RPM", " label.pointblank.ammo: item.pointblank.ammo556",
                " label.pointblank_expanded.capacity: 30"), tooltip(stack("pointblank:m4a1", 1)));
    }

    /**
     * The type suffix follows each gun's tag. A slash in the id becomes a dot in the item key, so
     * expanded/compound_crossbow is read as item.pointblank.expanded.compound_crossbow.
     */
    @ParameterizedTest
    @CsvSource({"m4a1, ar", "m134minigun, lmg", "l96a1, rf", "expanded/compound_crossbow, rf", "mp5, smg",
            "deserteagle, hg", "m870, sg"})
    void typeLabelComesFromTheGunsTag(String gun, String type) {
        assertEquals("item.pointblank." + gun.replace('/', '.') + " -label.pointblank_expanded.gun_type." + type,
                tooltip(stack("pointblank:" + gun, 1)).get(0));
    }

    /**
     * The m4sopmodii still lists ammo556. The javelin's name line has no type suffix, and its last
     * line is the ammo line, so it shows no capacity. A gun with only creative ammo and an
     * Integer.MAX_VALUE capacity yields five lines, two fewer than the m4a1.
     */
    @Test
    void tooltipSkipsCreativeAmmoAndShowsOnlyBoundedCapacityAboveOne() {
        assertTrue(tooltip(stack("pointblank:m4sopmodii", 1)).contains(" label.pointblank.ammo: item.pointblank.ammo556"));
        List<String> javelin = tooltip(stack("pointblank:javelin", 1));
        assertEquals("item.pointblank.javelin", javelin.get(0));
        assertEquals(" label.pointblank.ammo: item.pointblank.javelin_rocket", javelin.get(javelin.size() - 1));
        start();
        GunItem creativeOnly = new GunItem.Builder().withName("test_creative_only").withCompatibleAmmo("ammocreative")
                .withMaxAmmoCapacity(Integer.MAX_VALUE).build();
        assertEquals(5, tooltip(new ItemStack(creativeOnly)).size());
    }

    /**
     * The l96a1 gets a stack id but starts with an empty attachment list.
     */
    @Test
    void gunsArePreparedWithoutDefaultAttachments() {
        ItemStack l96a1 = stack("pointblank:l96a1", 1);
        GunItem.initStackForCrafting(l96a1);
        assertNotNull(GunItem.getItemStackId(l96a1));
        assertTrue(Attachments.getAttachments(l96a1, true).isEmpty());
    }

    /**
     * Without the key, both interactions consume; holding left Alt makes both pass.
     */
    @Test
    void leftAltLetsUsesOfAnIdleGunPass() {
        LocalPlayer player = clientPlayer();
        ItemStack gun = heldGun(player, "pointblank:m4a1");
        assertEquals(List.of(InteractionResult.CONSUME, InteractionResult.CONSUME), use(player, gun));
        Minecraft.m_91087_().m_91268_().keysDown.add(GLFW.GLFW_KEY_LEFT_ALT);
        assertEquals(List.of(InteractionResult.PASS, InteractionResult.PASS), use(player, gun));
    }

    /**
     * The 30 inventory rounds let `tryReload` start. While that reload runs, left Alt no longer
     * makes the uses pass.
     */
    @Test
    void leftAltDoesNotPassWhileTheGunReloads() {
        LocalPlayer player = clientPlayer();
        ItemStack gun = heldGun(player, "pointblank:m4a1");
        player.inventory.add(stack("pointblank:ammo556", 30));
        assertTrue(((GunItem) gun.m_41720_()).tryReload(player, new GunItem.OperableGunContext(gun, 0, false)));
        Minecraft.m_91087_().m_91268_().keysDown.add(GLFW.GLFW_KEY_LEFT_ALT);
        assertEquals(List.of(InteractionResult.CONSUME, InteractionResult.CONSUME), use(player, gun));
    }

    /**
     * The sent-list size is recorded first, so only packets sent by this reload are compared.
     * Exactly one should go out, carrying the state's id, index 0 and aiming false, with no target
     * player.
     */
    @Test
    void reloadStopsAimingAndTellsTheServer() {
        LocalPlayer player = clientPlayer();
        ItemStack gun = heldGun(player, "pointblank:m4a1");
        GunClientState state = GunClientState.getState(player, gun, 0, false);
        state.setAiming(true);
        player.inventory.add(stack("pointblank:ammo556", 30));
        int before = Network.networkChannel.sent.size();

        assertTrue(((GunItem) gun.m_41720_()).tryReload(player, new GunItem.OperableGunContext(gun, 0, false)));
        assertFalse(state.isAiming());
        assertEquals(List.of(new SimpleChannel.Sent(null, new AimingChangeRequestPacket(state.getId(), 0, false))),
                Network.networkChannel.sent.subList(before, Network.networkChannel.sent.size()));
    }
}
