// Stand-in for Minecraft's Slot: one stack, with safe insert up to the stack limit.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Slot {
    private ItemStack item = ItemStack.f_41583_;
    public int changes;

    public ItemStack m_7993_() { return item; }

    public void m_5852_(ItemStack stack) {
        this.item = stack;
        m_6654_();
    }

    public void m_6654_() { changes++; }

    public boolean m_150651_(Player player) { return true; }

    public int m_6641_() { return 64; }

    public int m_5866_(ItemStack stack) { return Math.min(m_6641_(), stack.m_41741_()); }

    /** Puts as much of the stack as fits and returns the rest. */
    public ItemStack m_150659_(ItemStack stack) {
        if (stack.m_41619_()) return stack;
        if (!item.m_41619_() && !ItemStack.m_150942_(item, stack)) return stack;
        int n = Math.min(stack.m_41613_(), m_5866_(stack) - item.m_41613_());
        if (n <= 0) return stack;
        if (item.m_41619_()) m_5852_(stack.m_255036_(n));
        else {
            item.m_41769_(n);
            m_6654_();
        }
        stack.m_41774_(n);
        return stack.m_41619_() ? ItemStack.f_41583_ : stack;
    }
}
