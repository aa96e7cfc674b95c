/*
 * Checks through ordinary item and player calls that the tooltip and off-hand hooks run.
 */
package com.selnoro.vpbe.patched;

import static com.selnoro.vpbe.GameFixture.item;
import static com.selnoro.vpbe.GameFixture.serverLevel;
import static com.selnoro.vpbe.GameFixture.serverPlayer;
import static com.selnoro.vpbe.GameFixture.stack;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;

class MixinsAppliedTest {

    @Test
    void gunTooltipIsTheStatisticsBlock() {
        // The tooltip starts with only the name line. The hook must add the gun-type key to that
        // line, then add a blank line and the statistics lines. The damage is formatted with
        // String.format, so it follows the same locale as the hook.
        List<Component> tooltip = new ArrayList<>(List.of(Component.m_237113_("M4A1")));
        item("pointblank:m4a1").m_7373_(stack("pointblank:m4a1", 1), null, tooltip, TooltipFlag.NORMAL);

        assertEquals(List.of("M4A1 -label.pointblank_expanded.gun_type.ar", "",
                "label.pointblank_expanded.statistics:",
                " label.pointblank.damage: " + String.format("%.1f", 5.0f),
                " label.pointblank_expanded.fire_rate: 800 RPM",
                " label.pointblank.ammo: " + item("pointblank:ammo556").m_5524_(),
                " label.pointblank_expanded.capacity: 30"),
                tooltip.stream().map(Component::getString).toList());
    }

    @Test
    void gunInMainHandHidesTheOffHand() {
        ServerPlayer player = serverPlayer(serverLevel());
        player.m_21008_(InteractionHand.MAIN_HAND, stack("pointblank:m4a1", 1));
        player.m_21008_(InteractionHand.OFF_HAND, stack("pointblank:ammo556", 10));
        // The off hand reads as empty while a gun is in the main hand. The stored stack is kept,
        // and it shows again once the main hand is emptied.
        assertTrue(player.m_21206_().m_41619_());

        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        assertSame(item("pointblank:ammo556"), player.m_21206_().m_41720_());
    }
}
