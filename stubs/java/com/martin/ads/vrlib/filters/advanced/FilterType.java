// Stand-in for Pano360's FilterType (a parameter type only).
package com.martin.ads.vrlib.filters.advanced;

public enum FilterType {
}
