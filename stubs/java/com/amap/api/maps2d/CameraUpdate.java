// Stand-in for the AMap 2D map SDK's CameraUpdate.
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.LatLngBounds;

public class CameraUpdate {
    final float zoom;
    final LatLngBounds bounds;

    CameraUpdate(float zoom, LatLngBounds bounds) {
        this.zoom = zoom;
        this.bounds = bounds;
    }
}
