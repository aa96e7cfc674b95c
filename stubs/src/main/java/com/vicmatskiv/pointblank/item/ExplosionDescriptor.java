// Stand-in for the gun mod's ExplosionDescriptor.
package com.vicmatskiv.pointblank.item;

public record ExplosionDescriptor(float power, boolean destroyBlocks) {
}
