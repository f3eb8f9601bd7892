// Stand-in for com.mapbox.mapboxsdk.style.layers.Property (Mapbox Maps SDK for Android 7.4.1): the icon anchors the app uses.
package com.mapbox.mapboxsdk.style.layers;

public final class Property {

    public static final String ICON_ANCHOR_CENTER = "center";
    public static final String ICON_ANCHOR_TOP = "top";
    public static final String ICON_ANCHOR_BOTTOM = "bottom";

    private Property() {
    }
}
