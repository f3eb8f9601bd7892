// Stand-in for com.mapbox.mapboxsdk.style.layers.SymbolLayer (Mapbox Maps SDK for Android 7.4.1): icons and texts drawn
// for the features of a source that pass the layer's filter.
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

public class SymbolLayer extends Layer {

    private final String sourceId;
    private Expression filter;

    public SymbolLayer(String layerId, String sourceId) {
        super(layerId);
        this.sourceId = sourceId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public SymbolLayer withProperties(PropertyValue<?>... properties) {
        setProperties(properties);
        return this;
    }

    public void setFilter(Expression filter) {
        this.filter = filter;
    }

    /** The filter, or null when every feature is drawn. */
    public Expression getFilter() {
        return filter;
    }

    public PropertyValue<?> getIconImage() {
        return getProperty("icon-image");
    }

    public PropertyValue<?> getIconAnchor() {
        return getProperty("icon-anchor");
    }
}
