// Stand-in for Pano360's PanoStatus.
package com.martin.ads.vrlib.constant;

public enum PanoStatus {
    PREPARING, PLAYING, PAUSED_BY_USER
}
