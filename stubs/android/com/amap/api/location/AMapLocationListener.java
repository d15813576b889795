// Stand-in for AMap's location listener: called with each fix, or with an error code.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
