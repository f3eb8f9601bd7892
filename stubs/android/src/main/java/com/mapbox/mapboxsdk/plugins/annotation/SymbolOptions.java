// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions (Mapbox annotation plugin v7 0.6.0).
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class SymbolOptions {

    LatLng latLng;
    String iconImage;
    String iconAnchor;

    /**
     * Takes null, which the plugin's Point conversion rejects.
     */
    public SymbolOptions withLatLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public SymbolOptions withIconImage(String iconImage) {
        this.iconImage = iconImage;
        return this;
    }

    public SymbolOptions withIconAnchor(String iconAnchor) {
        this.iconAnchor = iconAnchor;
        return this;
    }
}
