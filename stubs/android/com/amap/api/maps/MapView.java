// Stand-in for AMap's MapView: no tiles, but its markers are drawn at their places (Web Mercator
// around the camera); a tap on a marker shows its info window, a tap elsewhere is a map click.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapView extends FrameLayout {

    private final AMap map = new AMap(this);
    private final Map<Marker, View> markerViews = new LinkedHashMap<>();
    private Marker infoMarker;
    private View infoWindow;
    private final int touchSlop;
    private float downX;
    private float downY;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.parseColor("#F2EFE9"));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public AMap getMap() {
        return map;
    }

    // Lifecycle calls the real view needs for its renderer; nothing to do here.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    void addMarkerView(final Marker marker, BitmapDescriptor icon) {
        ImageView view = new ImageView(getContext());
        if (icon != null) {
            view.setImageBitmap(icon.getBitmap());
        }
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                marker.showInfoWindow();
            }
        });
        markerViews.put(marker, view);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void clear() {
        removeAllViews();
        markerViews.clear();
        infoMarker = null;
        infoWindow = null;
    }

    /** The default window: the contents on a white rounded card; taps on it stay in it. */
    View frame(View contents) {
        FrameLayout frame = new FrameLayout(getContext());
        GradientDrawable card = new GradientDrawable();
        card.setColor(Color.WHITE);
        card.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        frame.setBackground(card);
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        frame.setPadding(padding, padding, padding, padding);
        frame.setClickable(true);
        frame.addView(contents);
        return frame;
    }

    void showInfoWindow(Marker marker, View window) {
        if (infoWindow != null) {
            removeView(infoWindow);
        }
        infoMarker = marker;
        infoWindow = window;
        addView(window, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void hideInfoWindow(Marker marker) {
        if (infoMarker == marker) {
            removeView(infoWindow);
            infoMarker = null;
            infoWindow = null;
        }
    }

    /** Puts each marker's icon with its bottom centre on its point, and the info window above it. */
    void placeViews() {
        for (Map.Entry<Marker, View> entry : markerViews.entrySet()) {
            float[] point = toScreen(entry.getKey().getPosition());
            View view = entry.getValue();
            view.setTranslationX(point[0] - view.getWidth() / 2f);
            view.setTranslationY(point[1] - view.getHeight());
        }
        if (infoWindow != null) {
            float[] point = toScreen(infoMarker.getPosition());
            infoWindow.setTranslationX(point[0] - infoWindow.getWidth() / 2f);
            infoWindow.setTranslationY(point[1] - markerViews.get(infoMarker).getHeight() - infoWindow.getHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeViews();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        map.touched(event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Touches only record a tap and report it as a map click; dragging or pinching never moves or
     * zooms the camera, unlike AMap, where these gestures pan and zoom the map.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                && Math.abs(event.getX() - downX) < touchSlop && Math.abs(event.getY() - downY) < touchSlop) {
            map.clicked(toLatLng(event.getX(), event.getY()));
        }
        return true;
    }

    /** Pixels per world width at the camera's zoom (256 dp tiles). */
    private double scale(CameraPosition camera) {
        return 256 * Math.pow(2, camera.zoom) * getResources().getDisplayMetrics().density;
    }

    private float[] toScreen(LatLng point) {
        CameraPosition camera = map.getCameraPosition();
        double scale = scale(camera);
        return new float[]{
                (float) ((x(point.longitude) - x(camera.target.longitude)) * scale + getWidth() / 2f),
                (float) ((y(point.latitude) - y(camera.target.latitude)) * scale + getHeight() / 2f)};
    }

    private LatLng toLatLng(float screenX, float screenY) {
        CameraPosition camera = map.getCameraPosition();
        double scale = scale(camera);
        double x = (screenX - getWidth() / 2f) / scale + x(camera.target.longitude);
        double y = (screenY - getHeight() / 2f) / scale + y(camera.target.latitude);
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
    }

    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
