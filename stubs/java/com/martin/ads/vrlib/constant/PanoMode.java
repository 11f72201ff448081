// Stand-in for Pano360's PanoMode.
package com.martin.ads.vrlib.constant;

public enum PanoMode {
    SINGLE_SCREEN, DUAL_SCREEN, MOTION, TOUCH
}
