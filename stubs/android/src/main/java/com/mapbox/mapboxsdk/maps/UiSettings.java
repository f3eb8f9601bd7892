// Stand-in for com.mapbox.mapboxsdk.maps.UiSettings (Mapbox Maps SDK for Android 7.4.1): keeps whether gestures are on.
// A tap is a click, not a gesture, and always reaches the map's click listeners.
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {

    private boolean scrollGesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        // Only scroll changes; the SDK sets every gesture.
        scrollGesturesEnabled = enabled;
    }

    public boolean isScrollGesturesEnabled() {
        return scrollGesturesEnabled;
    }
}
