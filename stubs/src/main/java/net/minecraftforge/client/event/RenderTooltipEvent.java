// Stand-in for Forge's RenderTooltipEvent: the tooltip colour event.
package net.minecraftforge.client.event;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public abstract class RenderTooltipEvent extends Event {
    protected final ItemStack itemStack;

    protected RenderTooltipEvent(ItemStack itemStack) { this.itemStack = itemStack; }

    public ItemStack getItemStack() { return itemStack; }

    /**
     * Tracks only border colours; Forge's Color event also has background colours.
     */
    public static class Color extends RenderTooltipEvent {
        private int borderStart;
        private int borderEnd;

        public Color(ItemStack stack, int borderStart, int borderEnd) {
            super(stack);
            this.borderStart = borderStart;
            this.borderEnd = borderEnd;
        }

        public int getBorderStart() { return borderStart; }

        public int getBorderEnd() { return borderEnd; }

        public void setBorderStart(int color) { this.borderStart = color; }

        public void setBorderEnd(int color) { this.borderEnd = color; }
    }
}
