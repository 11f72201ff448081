// Stand-in for the legacy AMap location SDK's AMapLocation (replaces the served location jar's class, whose API differs).
package com.amap.api.location;

import android.location.Location;

import com.amap.api.location.core.AMapLocException;

public class AMapLocation extends Location {
    private final AMapLocException exception;
    private String province = "";
    private String city = "";
    private String cityCode = "";

    public AMapLocation(Location fix, int errorCode) {
        super(fix == null ? "lbs" : fix.getProvider());
        if (fix != null) {
            set(fix);
        }
        exception = new AMapLocException(errorCode);
    }

    public AMapLocException getAMapException() {
        return exception;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    /**
     * Always empty in this stub, as nothing sets it; the AMap SDK fills the city code from its
     * location result.
     */
    public String getCityCode() {
        return cityCode;
    }
}
