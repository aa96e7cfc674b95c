// Stand-in for Minecraft's Player: game mode, stats and dropping items.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public boolean creative;
    public boolean spectator;
    public final Map<Stat<?>, Integer> stats = new HashMap<>();
    public final List<ItemStack> inventory = new ArrayList<>();

    protected Player(Level level) { super(EntityType.PLAYER, level); }

    @Override
    public void tick() { super.tick(); }

    public boolean m_7500_() { return creative; }

    @Override
    public boolean m_5833_() { return spectator; }

    public void m_36246_(Stat<?> stat) { stats.merge(stat, 1, Integer::sum); }

    /** Drops the stack in front of the player; with the flag set the player is its thrower. */
    public ItemEntity m_36176_(ItemStack stack, boolean traceItem) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20186_() + m_20192_() - 0.3, m_20189_(), stack);
        if (traceItem) item.thrower = this;
        m_9236_().m_7967_(item);
        return item;
    }
}
