// Stand-in for the legacy AMap search SDK's PoiItemDetail (a parameter type only).
package com.amap.api.services.poisearch;

public class PoiItemDetail {
}
