/*
 * Four hitmarker kinds, combining whether the hit killed with whether it was a headshot.
 */
package com.selnoro.vpbe.client;

public enum HitmarkerType {
    HIT,
    KILL,
    HEADSHOT,
    HEADSHOT_KILL;

    public boolean isKill() {
        return this == KILL || this == HEADSHOT_KILL;
    }

    public boolean isHeadshot() {
        return this == HEADSHOT || this == HEADSHOT_KILL;
    }
}
