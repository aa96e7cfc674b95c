// Stand-in for the gun mod's FireModeInstance: one fire mode of a gun with its numbers.
package com.vicmatskiv.pointblank.item;

public record FireModeInstance(String getName, FireMode getType, int getRpm, float getDamage, double getMaxShootingDistance,
        int getPelletCount, double getPelletSpread) {
}
