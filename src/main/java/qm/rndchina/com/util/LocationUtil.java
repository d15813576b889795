package qm.rndchina.com.util;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;

/**
 * Asks AMap for one fix as soon as it is made, and again on startLocation. The listener is always
 * called back, with success false when there is no fix; with a map, the camera moves to the fix.
 */
public class LocationUtil implements AMapLocationListener {

    private final AMapLocationClient client;
    private final LocationSuccessListener listener;
    private final AMap aMap;

    public LocationUtil(Context context, LocationSuccessListener listener) {
        this(null, context, listener);
    }

    public LocationUtil(AMap aMap, Context context, LocationSuccessListener listener) {
        this.aMap = aMap;
        this.listener = listener;
        client = new AMapLocationClient(context.getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        client.setLocationOption(option);
        client.setLocationListener(this);
        startLocation();
    }

    public void startLocation() {
        client.stopLocation();
        client.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        boolean success = location != null && location.getErrorCode() == 0;
        if (success && aMap != null) {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(
                    new LatLng(location.getLatitude(), location.getLongitude())));
        }
        listener.LocationSuccessListener(location, success);
    }
}
