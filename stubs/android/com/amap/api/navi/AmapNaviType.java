// Stand-in for AMap navigation's travel modes.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER, WALK, RIDE
}
