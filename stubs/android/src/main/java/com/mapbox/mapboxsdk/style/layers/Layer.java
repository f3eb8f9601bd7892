// Stand-in for com.mapbox.mapboxsdk.style.layers.Layer (Mapbox Maps SDK for Android 7.4.1): a style layer's id and the
// properties set on it.
package com.mapbox.mapboxsdk.style.layers;

import java.util.HashMap;
import java.util.Map;

public abstract class Layer {

    private final String id;
    private final Map<String, PropertyValue<?>> properties = new HashMap<>();

    protected Layer(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value);
        }
    }

    protected PropertyValue<?> getProperty(String name) {
        return properties.get(name);
    }
}
