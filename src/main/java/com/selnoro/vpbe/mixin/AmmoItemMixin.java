/*
 * Mixes two behaviours into AmmoItem. Using an ammo item moves it into a belt pouch found through
 * Curios. Stacks tagged AMMO_STACK_16 are capped at 16. That cap also limits how many rounds the
 * gun-unload code can place in a slot.
 */
package com.selnoro.vpbe.mixin;

import com.selnoro.vpbe.level.item.AmmoPouchItem;
import com.selnoro.vpbe.init.ModTags;
import com.selnoro.vpbe.util.CuriosHelper;
import com.vicmatskiv.pointblank.item.AmmoItem;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;

@Mixin(AmmoItem.class)
public class AmmoItemMixin extends Item {

    public AmmoItemMixin(Properties properties) {
        super(properties);
    }

    /**
     * Acts only when level.f_46443_ is false and the curios mod is loaded, so CuriosHelper is
     * never reached without Curios. AmmoPouchItem.addAmmo returns how many items it accepted, and
     * the hand stack shrinks by exactly that count. With no pouch, or when nothing fits, the
     * untouched stack goes back through the final result holder.
     */
    @Override
    public @NotNull InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, @NotNull InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.f_46443_ && ModList.get().isLoaded("curios")) {
            ItemStack bag = CuriosHelper.getBeltPouch(player);
            if (!bag.m_41619_()) {
                int inserted = AmmoPouchItem.addAmmo(bag, stack);
                if (inserted > 0) {
                    // Example: the hand holds 40, the pouch accepts 25, so 15 remain in the hand.
                    stack.m_41774_(inserted);
                    return InteractionResultHolder.m_19090_(stack);
                }
            }
        }
        return InteractionResultHolder.m_19098_(stack);
    }


    /**
     * The tag sets a cap of 16 regardless of the inherited stack size; untagged ammo keeps the
     * inherited limit.
     */
    @Override
    public final int getMaxStackSize(ItemStack stack) {
        if (stack.m_204117_(ModTags.AMMO_STACK_16))
            return 16;
        return super.getMaxStackSize(stack);
    }
}
