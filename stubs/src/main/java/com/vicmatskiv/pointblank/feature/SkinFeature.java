// Stand-in for the gun mod's SkinFeature: a texture for the gun.
package com.vicmatskiv.pointblank.feature;

public class SkinFeature extends Feature {
    private final String texture;

    private SkinFeature(String texture) { this.texture = texture; }

    public static class Builder implements FeatureBuilder<Builder, SkinFeature> {
        private String texture;

        public Builder withTexture(String texture) {
            this.texture = texture;
            return this;
        }

        @Override
        public SkinFeature build() { return new SkinFeature(texture); }
    }
}
