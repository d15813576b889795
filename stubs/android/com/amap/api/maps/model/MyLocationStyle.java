// Stand-in for AMap's MyLocationStyle (the look of the own-position dot); the app only declares
// one.
package com.amap.api.maps.model;

public class MyLocationStyle {
}
