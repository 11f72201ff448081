// Stand-in for the AMap 2D map SDK's AMap: no tiles are drawn; it keeps camera, markers and traffic flag and reports the map loaded.
package com.amap.api.maps2d;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps2d.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final List<MarkerOptions> markers = new ArrayList<>();
    private CameraUpdate camera;
    private boolean traffic;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    AMap() {
    }

    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onMapLoaded();
            }
        });
    }

    public void moveCamera(CameraUpdate update) {
        camera = update;
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void setTrafficEnabled(boolean enabled) {
        traffic = enabled;
    }
}
