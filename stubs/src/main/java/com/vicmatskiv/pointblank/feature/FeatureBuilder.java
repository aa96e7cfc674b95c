// Stand-in for the gun mod's FeatureBuilder.
package com.vicmatskiv.pointblank.feature;

public interface FeatureBuilder<T extends FeatureBuilder<T, F>, F extends Feature> {
    F build();
}
