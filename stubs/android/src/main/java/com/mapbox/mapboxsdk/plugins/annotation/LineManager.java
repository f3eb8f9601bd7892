// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.LineManager (Mapbox annotation plugin v7 0.6.0): keeps the lines
// the app creates on a map.
package com.mapbox.mapboxsdk.plugins.annotation;

import android.util.LongSparseArray;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

public class LineManager {

    private final LongSparseArray<Line> annotations = new LongSparseArray<>();
    private long nextId;

    public LineManager(MapView mapView, MapboxMap mapboxMap, Style style) {
    }

    public Line create(LineOptions options) {
        Line line = new Line(nextId++, options);
        annotations.put(line.getId(), line);
        return line;
    }

    public void deleteAll() {
        annotations.clear();
    }

    public LongSparseArray<Line> getAnnotations() {
        return annotations;
    }
}
