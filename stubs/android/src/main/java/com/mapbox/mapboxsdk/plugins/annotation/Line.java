// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.Line (Mapbox annotation plugin v7 0.6.0): a line drawn through
// positions, as its LineManager created it.
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.ArrayList;
import java.util.List;

public class Line {

    private final long id;
    private final List<LatLng> latLngs;
    private final String lineColor;
    private final Float lineWidth;
    private final String lineJoin;

    Line(long id, LineOptions options) {
        this.id = id;
        this.latLngs = new ArrayList<>(options.latLngs);
        this.lineColor = options.lineColor;
        this.lineWidth = options.lineWidth;
        this.lineJoin = options.lineJoin;
    }

    public long getId() {
        return id;
    }

    /**
     * Hands out the stored list itself, so edits to it change this line; the plugin builds a fresh
     * list from the geometry on each call.
     */
    public List<LatLng> getLatLngs() {
        return latLngs;
    }

    public String getLineColor() {
        return lineColor;
    }

    public Float getLineWidth() {
        return lineWidth;
    }

    public String getLineJoin() {
        return lineJoin;
    }
}
