// Stand-in for the gun mod's EffectLauncher: a gun's effect builders by fire phase.
package com.vicmatskiv.pointblank.client.effect;

import com.vicmatskiv.pointblank.item.GunItem;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

public class EffectLauncher {
    private final Map<GunItem.FirePhase, List<Supplier<EffectBuilder<? extends EffectBuilder<?, ?>, ?>>>> effectBuilders;

    public EffectLauncher(Map<GunItem.FirePhase, List<Supplier<EffectBuilder<? extends EffectBuilder<?, ?>, ?>>>> effectBuilders) {
        this.effectBuilders = effectBuilders;
    }
}
