// Stand-in for com.mapbox.mapboxsdk.style.sources.GeoJsonSource (Mapbox Maps SDK for Android 7.4.1): the features the
// app gives, with its options. Clusters are not formed: every feature stays a single feature.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.ArrayList;
import java.util.List;

public class GeoJsonSource extends Source {

    private FeatureCollection features;
    private final GeoJsonOptions options;

    public GeoJsonSource(String id, FeatureCollection features) {
        this(id, features, new GeoJsonOptions());
    }

    public GeoJsonSource(String id, FeatureCollection features, GeoJsonOptions options) {
        super(id);
        this.features = features;
        this.options = options;
    }

    public void setGeoJson(FeatureCollection features) {
        this.features = features;
    }

    /** The options given (the stand-in's own). */
    public GeoJsonOptions getOptions() {
        return options;
    }

    /** The source's features that pass the filter (all of them for a null filter). */
    public List<Feature> querySourceFeatures(Expression filter) {
        // Every feature of the data is returned once here; the SDK returns only features in loaded
        // tiles, and these may be split or repeated across tile edges.
        List<Feature> result = new ArrayList<>();
        if (features.features() != null) {
            for (Feature feature : features.features()) {
                if (filter == null || Boolean.TRUE.equals(filter.evaluate(feature))) {
                    result.add(feature);
                }
            }
        }
        return result;
    }
}
