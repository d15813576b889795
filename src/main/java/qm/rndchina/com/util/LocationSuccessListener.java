package qm.rndchina.com.util;

import com.amap.api.location.AMapLocation;

/**
 * Result of a LocationUtil request; success is false when there is no fix.
 */
public interface LocationSuccessListener {

    void LocationSuccessListener(AMapLocation location, boolean success);
}
