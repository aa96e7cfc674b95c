/*
 * Declares item and block tag keys in the mod's namespace. The keys are only names, and their
 * members come from tag data loaded at runtime, so a missing or empty tag matches nothing. Code
 * elsewhere tests stacks or blocks against these keys to change gun, ammo pouch, ammo stacking and
 * bullet-versus-block behavior.
 */
package com.selnoro.vpbe.init;

import com.selnoro.vpbe.PointBlankExpanded;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public final class ModTags {

    private ModTags() {
    }

    /**
     * ActionHandler checks HEAVY: a gun carrying this tag cannot start FastRun or FastSwim.
     */
    public static final TagKey<Item> HEAVY = ItemTags.create(PointBlankExpanded.id("heavy"));

    public static final TagKey<Item> AR = ItemTags.create(PointBlankExpanded.id("ar"));

    public static final TagKey<Item> LMG = ItemTags.create(PointBlankExpanded.id("lmg"));

    public static final TagKey<Item> RF = ItemTags.create(PointBlankExpanded.id("rf"));

    public static final TagKey<Item> SG = ItemTags.create(PointBlankExpanded.id("sg"));

    public static final TagKey<Item> SMG = ItemTags.create(PointBlankExpanded.id("smg"));

    public static final TagKey<Item> HG = ItemTags.create(PointBlankExpanded.id("hg"));

    public static final TagKey<Item> AMMO_POUCH_BLACKLIST = ItemTags.create(PointBlankExpanded.id("ammo_pouch_blacklist"));

    public static final TagKey<Item> AMMO_STACK_16 = ItemTags.create(PointBlankExpanded.id("ammo_stack_16"));

    /**
     * These two keys are block tags rather than item tags, so they are matched against blocks, not
     * item stacks.
     */
    public static final TagKey<Block> BULLET_BREAK = BlockTags.create(PointBlankExpanded.id("bullet_break"));

    public static final TagKey<Block> BULLET_BREAK_AND_PASS = BlockTags.create(PointBlankExpanded.id("bullet_break_and_pass"));
}
