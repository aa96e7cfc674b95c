// Stand-in for the gun mod's ThrowableItem: using it on the client starts preparing a throw.
package com.vicmatskiv.pointblank.item;

import com.vicmatskiv.pointblank.client.ThrowableClientState;
import java.util.UUID;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ThrowableItem extends HurtingItem {
    public ThrowableItem(Properties properties, float damage, ExplosionDescriptor explosion) { super(properties, damage, explosion); }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!stack.m_41784_().m_128403_("id")) stack.m_41784_().m_128362_("id", UUID.randomUUID());
        if (level.f_46443_) ThrowableClientState.getState(stack).prepareThrowing();
        return InteractionResultHolder.m_19096_(stack);
    }
}
