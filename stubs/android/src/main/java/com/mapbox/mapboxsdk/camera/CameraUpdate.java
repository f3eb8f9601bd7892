// Stand-in for com.mapbox.mapboxsdk.camera.CameraUpdate (Mapbox Maps SDK for Android 7.4.1): a camera move, resolved
// against the map's current camera.
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {

    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
