// Stand-in for the gun mod's TrailEffect.
package com.vicmatskiv.pointblank.client.effect;

public class TrailEffect extends Effect {
    private TrailEffect(String name) { super(name); }

    public static class Builder extends EffectBuilder<Builder, TrailEffect> {
        @Override
        public TrailEffect build(Context context) { return new TrailEffect(name); }
    }
}
