// Stand-in for the gun mod's Effect: a named client effect.
package com.vicmatskiv.pointblank.client.effect;

public abstract class Effect {
    private final String name;

    protected Effect(String name) { this.name = name; }

    public String getName() { return name; }
}
