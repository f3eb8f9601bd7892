// Stand-in for com.mapbox.mapboxsdk.maps.Projection (Mapbox Maps SDK for Android 7.4.1): Web Mercator between positions
// and the map view's pixels, for the current camera (512 px tiles, scaled by the screen density; no tilt drawn).
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;

public class Projection {

    private static final double TILE_SIZE = 512.0;
    private static final double MAX_LATITUDE = 85.051128779806;

    private final MapboxMap mapboxMap;
    private final MapView mapView;

    Projection(MapboxMap mapboxMap, MapView mapView) {
        this.mapboxMap = mapboxMap;
        this.mapView = mapView;
    }

    /**
     * The camera's bearing and tilt are ignored here, so on a rotated or tilted map this gives
     * other pixels than the SDK, which projects through the full camera.
     */
    public PointF toScreenLocation(LatLng location) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double worldSize = worldSize(camera.zoom);
        double x = mapView.getWidth() / 2.0 + (x(location.getLongitude()) - x(camera.target.getLongitude())) * worldSize;
        double y = mapView.getHeight() / 2.0 + (y(location.getLatitude()) - y(camera.target.getLatitude())) * worldSize;
        return new PointF((float) x, (float) y);
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = mapboxMap.getCameraPosition();
        double worldSize = worldSize(camera.zoom);
        double x = x(camera.target.getLongitude()) + (point.x - mapView.getWidth() / 2.0) / worldSize;
        double y = y(camera.target.getLatitude()) + (point.y - mapView.getHeight() / 2.0) / worldSize;
        return new LatLng(latitude(y), longitude(x));
    }

    /** Size of the whole world in pixels at the given zoom. */
    double worldSize(double zoom) {
        return TILE_SIZE * mapView.getResources().getDisplayMetrics().density * Math.pow(2, zoom);
    }

    /** Mercator x of a longitude, from 0 to 1 over the world. */
    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Mercator y of a latitude, from 0 (north) to 1 (south) over the world. */
    static double y(double latitude) {
        double lat = Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)));
        return (1 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / Math.PI) / 2;
    }

    static double longitude(double x) {
        return x * 360.0 - 180.0;
    }

    static double latitude(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp(Math.PI * (1 - 2 * y))) - Math.PI / 2);
    }
}
