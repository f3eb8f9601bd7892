// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.Symbol (Mapbox annotation plugin v7 0.6.0): an icon drawn at a
// position, as its SymbolManager created it.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class Symbol {

    private final long id;
    private final LatLng latLng;
    private final String iconImage;
    private final String iconAnchor;

    Symbol(long id, SymbolOptions options) {
        this.id = id;
        this.latLng = options.latLng;
        this.iconImage = options.iconImage;
        this.iconAnchor = options.iconAnchor;
    }

    public long getId() {
        return id;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getIconImage() {
        return iconImage;
    }

    public String getIconAnchor() {
        return iconAnchor;
    }
}
