// Stand-in for com.mapbox.mapboxsdk.maps.MapView (Mapbox Maps SDK for Android 7.4.1), whose native renderer cannot run
// here: a plain view that hands out its MapboxMap and turns a tap (touch down and up in place) into a map click.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.Mapbox;

public class MapView extends FrameLayout {

    private final MapboxMap mapboxMap;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private boolean destroyed;
    private float downX;
    private float downY;

    public MapView(Context context) {
        super(context);
        if (!Mapbox.hasInstance()) {
            // Throws IllegalStateException here, where the SDK throws MapboxConfigurationException
            // with this message.
            throw new IllegalStateException("Using MapView requires calling Mapbox.getInstance(Context context, String accessToken) before inflating or creating the view.");
        }
        mapboxMap = new MapboxMap(this, handler);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Calls back on the main thread once the map is ready; never after onDestroy. */
    public void getMapAsync(OnMapReadyCallback callback) {
        handler.post(() -> {
            if (!destroyed) {
                callback.onMapReady(mapboxMap);
            }
        });
    }

    // The lifecycle calls start and stop the renderer, which is not here; only the end is kept.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (Math.abs(event.getX() - downX) <= touchSlop && Math.abs(event.getY() - downY) <= touchSlop) {
                    performClick();
                    mapboxMap.onMapClick(new PointF(event.getX(), event.getY()));
                }
                return true;
            // Every other event is swallowed without panning, zooming or rotating, where the SDK
            // moves the camera by gestures.
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
