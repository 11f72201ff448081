// Stand-in for MD360Player's BarrelDistortionConfig.
package com.asha.vrlib.model;

public class BarrelDistortionConfig {
    private boolean defaultEnabled;
    private float scale;

    public BarrelDistortionConfig setDefaultEnabled(boolean enabled) {
        defaultEnabled = enabled;
        return this;
    }

    public BarrelDistortionConfig setScale(float scale) {
        this.scale = scale;
        return this;
    }
}
