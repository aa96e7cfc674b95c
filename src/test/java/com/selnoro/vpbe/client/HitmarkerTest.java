/*
 * Drives HitmarkerManager through show calls and client tick events, renders a ForgeGui at 320 by
 * 240 into a GuiGraphics, and checks the recorded fills for count, colour, lifetime and how far
 * the arms reach.
 */
package com.selnoro.vpbe.client;

import static org.junit.jupiter.api.Assertions.*;

import com.selnoro.vpbe.GameFixture;
import java.util.List;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HitmarkerTest {

    @BeforeEach
    void start() {
        GameFixture.clientPlayer();
    }

    private static List<GuiGraphics.Fill> draw() {
        GuiGraphics graphics = new GuiGraphics();
        // Width 320 puts the centre at x = 160, the value reach subtracts from.
        new ForgeGui().render(graphics, 0, 320, 240);
        return graphics.fills;
    }

    private static void tick(TickEvent.Phase phase, int times) {
        for (int i = 0; i < times; i++) MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
    }

    /** How far the top-left arm reaches from the centre of the screen. */
    private static int reach(List<GuiGraphics.Fill> fills) {
        // At zero expansion the left squares start at x 154, giving a reach of 6.
        return 160 - fills.stream().mapToInt(GuiGraphics.Fill::x1).min().orElseThrow();
    }

    @Test
    void markerIsDrawnUntilTenClientTicksEnd() {
        HitmarkerManager.show(HitmarkerType.HIT);
        // START-phase ticks do not age the marker, so after twenty of them all four squares are
        // still drawn.
        tick(TickEvent.Phase.START, 20);
        assertEquals(4, draw().size());
        assertTrue(draw().stream().allMatch(f -> f.color() == 0xFFFFFFFF));
        // Nine END ticks leave the marker visible; the tenth hides it.
        tick(TickEvent.Phase.END, 9);
        assertFalse(draw().isEmpty());
        tick(TickEvent.Phase.END, 1);
        assertTrue(draw().isEmpty());
    }

    @Test
    void headshotsAreRedAndExpansionSpreadsTheArms() {
        HitmarkerManager.show(HitmarkerType.HIT);
        int hitReach = reach(draw());
        // Showing again replaces the marker; the assertions require a headshot kill to start with
        // less reach than a plain hit and to spread further after five END ticks.
        HitmarkerManager.show(HitmarkerType.HEADSHOT_KILL);
        List<GuiGraphics.Fill> fills = draw();
        assertTrue(fills.stream().allMatch(f -> f.color() == 0xFFFF0000));
        int killReach = reach(fills);
        tick(TickEvent.Phase.END, 5);
        assertTrue(hitReach > killReach);
        assertTrue(reach(draw()) > killReach);
    }
}
