// Stand-in for TwinklingRefreshLayout's wave header: a plain coloured band shown while refreshing.
package com.lcodecore.tkrefreshlayout.header.bezierlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class BezierLayout extends View {

    public BezierLayout(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#3399FF"));
    }
}
