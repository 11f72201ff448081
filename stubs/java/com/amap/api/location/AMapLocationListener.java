// Stand-in for the legacy AMap location SDK's AMapLocationListener (an android LocationListener).
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
