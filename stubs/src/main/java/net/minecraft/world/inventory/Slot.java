// Stand-in for Minecraft's Slot: one stack, with safe insert up to the stack limit and safe take.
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

    public boolean m_8010_(Player player) { return true; }

    public boolean m_5857_(ItemStack stack) { return true; }

    public boolean m_150651_(Player player) { return m_8010_(player) && m_5857_(item); }

    public void m_142406_(Player player, ItemStack stack) { m_6654_(); }

    /**
     * Takes up to count, at most max, if the player may pick the stack up; a slot the player may
     * not modify gives its whole stack or nothing. The slot is told what was taken.
     */
    public ItemStack m_150647_(int count, int max, Player player) {
        int n = Math.min(count, max);
        if (n <= 0 || item.m_41619_() || !m_8010_(player) || (!m_150651_(player) && max < item.m_41613_())) return ItemStack.f_41583_;
        ItemStack taken = item.m_255036_(Math.min(n, item.m_41613_()));
        item.m_41774_(taken.m_41613_());
        m_142406_(player, taken);
        return taken;
    }

    public int m_6641_() { return 64; }

    public int m_5866_(ItemStack stack) { return Math.min(m_6641_(), stack.m_41741_()); }

    /** Puts as much of the stack as fits and returns the rest. */
    public ItemStack m_150659_(ItemStack stack) {
        if (stack.m_41619_() || !m_5857_(stack)) return stack;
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
