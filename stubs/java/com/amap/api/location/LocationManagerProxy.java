// Stand-in for the legacy AMap location SDK's LocationManagerProxy: answers with the device's last known fix from android's LocationManager, named by the Geocoder where it can.
package com.amap.api.location;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class LocationManagerProxy {
    private final Context context;
    private final Set<AMapLocationListener> listeners = new HashSet<>();

    private LocationManagerProxy(Context context) {
        this.context = context;
    }

    public static LocationManagerProxy getInstance(Activity activity) {
        return new LocationManagerProxy(activity);
    }

    /**
     * Does nothing in this stub; in the AMap SDK this turns GPS use on or off.
     */
    public void setGpsEnable(boolean enable) {
    }

    /**
     * Answers once, ignoring provider, minTime and minDistance, where the AMap SDK can keep
     * sending updates at the requested interval until removeUpdates.
     */
    public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        listeners.add(listener);
        final AMapLocation location = locate();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listeners.contains(listener)) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    private AMapLocation locate() {
        Location best = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            for (String p : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(p);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(null, 12);
        }
        if (best == null) {
            return new AMapLocation(null, 12);
        }
        AMapLocation location = new AMapLocation(best, 0);
        try {
            List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                location.setProvince(found.get(0).getAdminArea());
                location.setCity(found.get(0).getLocality());
            }
        } catch (Exception ignored) {
        }
        return location;
    }

    public void removeUpdates(AMapLocationListener listener) {
        listeners.remove(listener);
    }

    public void destroy() {
        listeners.clear();
    }
}
