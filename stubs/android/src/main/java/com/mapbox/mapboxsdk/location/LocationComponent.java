// Stand-in for com.mapbox.mapboxsdk.location.LocationComponent (Mapbox Maps SDK for Android 7.4.1): once activated and
// enabled, the user's last known position comes from the device's GPS provider. Nothing is drawn.
package com.mapbox.mapboxsdk.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public final class LocationComponent {

    private final Context context;
    private boolean activated;
    private boolean enabled;

    public LocationComponent(Context context) {
        this.context = context;
    }

    public void activateLocationComponent(LocationComponentActivationOptions options) {
        activated = true;
    }

    public void setLocationComponentEnabled(boolean enabled) {
        if (!activated) {
            throw new IllegalStateException("The LocationComponent has to be activated with one of the "
                    + "LocationComponent#activateLocationComponent overloads before any other methods are invoked.");
        }
        this.enabled = enabled;
    }

    public boolean isLocationComponentEnabled() {
        return enabled;
    }

    /** The last position known while enabled, or null. */
    @SuppressWarnings("MissingPermission")
    public Location getLastKnownLocation() {
        if (!enabled) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Reads the GPS provider only, so a fix from another provider gives null. The SDK takes
        // its last location from its location engine.
        return locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
    }
}
