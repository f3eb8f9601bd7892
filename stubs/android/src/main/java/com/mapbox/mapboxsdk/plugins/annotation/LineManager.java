// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.LineManager (Mapbox annotation plugin v7 0.6.0): keeps the lines
// the app creates on a map, and shows them in a GeoJSON source of the style as the plugin does (line-color, line-width).
package com.mapbox.mapboxsdk.plugins.annotation;

import android.util.LongSparseArray;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.LineString;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import java.util.ArrayList;
import java.util.List;

public class LineManager {

    private final LongSparseArray<Line> annotations = new LongSparseArray<>();
    private static int managers;
    private final GeoJsonSource source;
    private long nextId;

    public LineManager(MapView mapView, MapboxMap mapboxMap, Style style) {
        source = new GeoJsonSource("mapbox-android-line-source-" + managers++, FeatureCollection.fromFeatures(new ArrayList<>()));
        if (style != null) {
            // Only the source is added here, unlike the plugin, which also adds a line layer to
            // the style that draws it.
            style.addSource(source);
        }
    }

    public Line create(LineOptions options) {
        Line line = new Line(nextId++, options);
        annotations.put(line.getId(), line);
        updateSource();
        return line;
    }

    public void deleteAll() {
        annotations.clear();
        updateSource();
    }

    public LongSparseArray<Line> getAnnotations() {
        return annotations;
    }

    private void updateSource() {
        List<Feature> features = new ArrayList<>();
        for (int i = 0; i < annotations.size(); i++) {
            Line line = annotations.valueAt(i);
            List<Point> points = new ArrayList<>();
            for (LatLng latLng : line.getLatLngs()) {
                points.add(Point.fromLngLat(latLng.getLongitude(), latLng.getLatitude()));
            }
            Feature feature = Feature.fromGeometry(LineString.fromLngLats(points));
            feature.addStringProperty("line-color", line.getLineColor());
            feature.addNumberProperty("line-width", line.getLineWidth());
            features.add(feature);
        }
        source.setGeoJson(FeatureCollection.fromFeatures(features));
    }
}
