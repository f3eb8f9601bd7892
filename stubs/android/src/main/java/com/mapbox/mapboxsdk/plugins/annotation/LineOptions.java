// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.LineOptions (Mapbox annotation plugin v7 0.6.0).
package com.mapbox.mapboxsdk.plugins.annotation;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

public class LineOptions {

    List<LatLng> latLngs;
    String lineColor;
    Float lineWidth;
    String lineJoin;

    /**
     * Keeps the caller's list as is, while the plugin turns it into a LineString geometry at once.
     */
    public LineOptions withLatLngs(List<LatLng> latLngs) {
        this.latLngs = latLngs;
        return this;
    }

    public LineOptions withLineColor(String lineColor) {
        this.lineColor = lineColor;
        return this;
    }

    public LineOptions withLineWidth(Float lineWidth) {
        this.lineWidth = lineWidth;
        return this;
    }

    public LineOptions withLineJoin(String lineJoin) {
        this.lineJoin = lineJoin;
        return this;
    }
}
