// Stand-in for the gun mod's Attachment.
package com.vicmatskiv.pointblank.attachment;

import net.minecraft.world.level.ItemLike;

public interface Attachment extends ItemLike {
}
