// Stand-in for the legacy AMap location SDK's AMapLocException (0 = no error).
package com.amap.api.location.core;

public class AMapLocException {
    private final int errorCode;

    public AMapLocException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
