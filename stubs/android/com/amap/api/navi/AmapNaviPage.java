// Stand-in for AMap's navigation page: there is no navigation engine here, so showing a route
// reports that navigation could not start.
package com.amap.api.navi;

import android.content.Context;

public class AmapNaviPage {

    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        callback.onInitNaviFailure();
    }
}
