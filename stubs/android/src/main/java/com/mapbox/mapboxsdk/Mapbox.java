// Stand-in for com.mapbox.mapboxsdk.Mapbox (Mapbox Maps SDK for Android 7.4.1, whose native renderer cannot run here):
// keeps the access token the app gives; a MapView may only be built once it has been called.
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {

    private static Mapbox instance;

    private String accessToken;

    private Mapbox(String accessToken) {
        this.accessToken = accessToken;
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            instance = new Mapbox(accessToken);
        } else {
            instance.accessToken = accessToken;
        }
        return instance;
    }

    public static synchronized boolean hasInstance() {
        return instance != null;
    }

    public static synchronized String getAccessToken() {
        // Gives null without an instance here, where the SDK throws MapboxConfigurationException.
        return instance == null ? null : instance.accessToken;
    }
}
