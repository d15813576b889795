// Stand-in for AMap navigation's AMapNaviLocation: a position during navigation (never sent here).
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
