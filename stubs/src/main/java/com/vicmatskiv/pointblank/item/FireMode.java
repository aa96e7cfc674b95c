// Stand-in for the gun mod's FireMode.
package com.vicmatskiv.pointblank.item;

public enum FireMode { SINGLE, BURST, AUTOMATIC }
