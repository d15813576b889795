// Stand-in for AMap search's Inputtips: asks Android's Geocoder for up to ten places of the keyword
// off the main thread and answers on the main looper with code 1000 (an empty list when it fails).
package com.amap.api.services.help;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }

    private final Context context;
    private final InputtipsQuery query;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        final Geocoder geocoder = new Geocoder(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocationName(query.getKeyword(), 10, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    answer(addresses);
                }

                @Override
                public void onError(String errorMessage) {
                    answer(Collections.<Address>emptyList());
                }
            });
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<Address> addresses;
                try {
                    addresses = geocoder.getFromLocationName(query.getKeyword(), 10);
                } catch (IOException e) {
                    addresses = Collections.emptyList();
                }
                answer(addresses);
            }
        }).start();
    }

    private void answer(List<Address> addresses) {
        final List<Tip> tips = new ArrayList<>();
        for (Address address : addresses) {
            // Geocoder addresses carry no tip name of their own, so the feature name is used, or
            // the first address line when that is empty, unlike AMap, whose tips come from its own
            // search service.
            String line = address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : "";
            String name = TextUtils.isEmpty(address.getFeatureName()) ? line : address.getFeatureName();
            LatLonPoint point = address.hasLatitude() && address.hasLongitude()
                    ? new LatLonPoint(address.getLatitude(), address.getLongitude()) : null;
            tips.add(new Tip(name, line, point));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetInputtips(tips, 1000);
            }
        });
    }
}
