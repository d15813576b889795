// Stand-in for AMap's location client: a fix is Android's last known location (GPS, network or
// passive), its city comes from Android's Geocoder; the listener is called on the main looper.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;

public class AMapLocationClient {

    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** The options change nothing here: each startLocation answers once, with the last known fix. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void startLocation() {
        final AMapLocation result = locate();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLocationChanged(result);
            }
        });
    }

    /** Drops an answer not yet delivered. */
    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            for (int i = 0; fix == null && i < PROVIDERS.length; i++) {
                fix = manager.getLastKnownLocation(PROVIDERS[i]);
            }
        } catch (SecurityException e) {
            return error(12, "缺少定位权限");
        }
        if (fix == null) {
            return error(13, "定位失败，没有可用的定位结果");
        }
        AMapLocation location = new AMapLocation(fix);
        location.setCity(cityOf(fix));
        return location;
    }

    private String cityOf(Location fix) {
        try {
            List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found == null || found.isEmpty()) {
                return "";
            }
            Address address = found.get(0);
            for (String city : new String[]{address.getLocality(), address.getSubAdminArea(), address.getAdminArea()}) {
                if (!TextUtils.isEmpty(city)) {
                    return city;
                }
            }
        } catch (IOException e) {
            // No address service: the fix stands without a city.
        }
        return "";
    }

    private static AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }
}
