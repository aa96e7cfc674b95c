/*
 * Makes right-clicking any AmmoItem store the held ammo in a belt pouch found through
 * CuriosHelper, and caps stacks tagged AMMO_STACK_16 at 16. When level.f_46443_ is false and the
 * curios mod is loaded, m_7203_ asks AmmoPouchItem.addAmmo how many items it took. It then shrinks
 * the held stack by that count, plays an insert sound and returns through m_19090_. In every other
 * case it returns the stack unchanged through m_19098_.
 */
package com.selnoro.vpbe.mixin.vpb;

import com.selnoro.vpbe.init.ModTags;
import com.selnoro.vpbe.level.item.AmmoPouchItem;
import com.selnoro.vpbe.util.CuriosHelper;
import com.vicmatskiv.pointblank.item.AmmoItem;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModList;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(AmmoItem.class)
public class AmmoItemMixin extends Item {
    public AmmoItemMixin(Properties properties) {
        super(properties);
    }

    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> m_7203_(Level level, @NotNull Player player, @NotNull InteractionHand hand) {
        ItemStack stackInHand = player.m_21120_(hand);

        // Right click stores the held ammo in the equipped belt pouch
        if (!level.f_46443_ && ModList.get().isLoaded("curios")) {
            ItemStack pouch = CuriosHelper.getBeltPouch(player);
            if (!pouch.m_41619_()) {
                // Only a positive count changes anything: with 64 in hand and 20 taken by the
                // pouch, m_41774_ leaves 44 in hand.
                int added = AmmoPouchItem.addAmmo(pouch, stackInHand);
                if (added > 0) {
                    stackInHand.m_41774_(added);
                    playInsertSound(level, player);
                    return InteractionResultHolder.m_19090_(stackInHand);
                }
            }
        }

        return InteractionResultHolder.m_19098_(stackInHand);
    }

    /**
     * Declared final, so subclasses cannot override the tag-based limit; stacks without the tag
     * keep the limit from Item.
     */
    @Override
    public final int getMaxStackSize(ItemStack stack) {
        if (stack.m_204117_(ModTags.AMMO_STACK_16)) {
            return 16;
        }
        return super.getMaxStackSize(stack);
    }

    @Unique
    private void playInsertSound(Level level, Player player) {
        // Plays at the player's position with volume 0.8, and the pitch is 0.8 plus 0.4 times the
        // value from m_188501_.
        level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
            SoundEvents.f_184215_,
            SoundSource.PLAYERS, 0.8f, 0.8f + level.m_213780_().m_188501_() * 0.4f);
    }
}
