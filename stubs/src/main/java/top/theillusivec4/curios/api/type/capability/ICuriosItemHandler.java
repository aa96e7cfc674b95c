// Stand-in for Curios' ICuriosItemHandler: an entity's curio slots; a slot takes only items in the curios:<slot> tag.
package top.theillusivec4.curios.api.type.capability;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.SlotResult;

public class ICuriosItemHandler {
    private final LivingEntity wearer;
    private final Map<String, ItemStack[]> slots = new HashMap<>();

    public ICuriosItemHandler(LivingEntity wearer, String... slotIds) {
        this.wearer = wearer;
        for (String id : slotIds) slots.put(id, new ItemStack[] {ItemStack.f_41583_});
    }

    /** Puts the stack in the slot when the slot exists and its tag allows the item; returns whether it did. */
    public boolean setEquippedCurio(String id, int index, ItemStack stack) {
        ItemStack[] stacks = slots.get(id);
        if (stacks == null || index >= stacks.length) return false;
        if (!stack.m_41619_() && !stack.m_204117_(TagKey.m_203882_(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("curios", id)))) {
            return false;
        }
        stacks[index] = stack;
        return true;
    }

    public Optional<SlotResult> findCurio(String id, int index) {
        ItemStack[] stacks = slots.get(id);
        if (stacks == null || index >= stacks.length || stacks[index].m_41619_()) return Optional.empty();
        return Optional.of(new SlotResult(new SlotContext(id, wearer, index, false, true), stacks[index]));
    }
}
