// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.SymbolManager (Mapbox annotation plugin v7 0.6.0): keeps the
// symbols the app creates on a map; a map click on a symbol's icon (the topmost one) goes to the click listeners.
package com.mapbox.mapboxsdk.plugins.annotation;

import android.graphics.PointF;
import android.util.LongSparseArray;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.List;

public class SymbolManager {

    private final MapboxMap mapboxMap;
    private final MapboxMap.OnMapClickListener mapClickListener;
    private final LongSparseArray<Symbol> annotations = new LongSparseArray<>();
    private final List<OnSymbolClickListener> clickListeners = new ArrayList<>();
    private long nextId;
    private Boolean iconAllowOverlap;
    private Boolean iconIgnorePlacement;

    public SymbolManager(MapView mapView, MapboxMap mapboxMap, Style style) {
        this.mapboxMap = mapboxMap;
        mapClickListener = point -> {
            Symbol symbol = symbolAt(point);
            if (symbol == null) {
                return false;
            }
            for (OnSymbolClickListener listener : new ArrayList<>(clickListeners)) {
                if (listener.onAnnotationClick(symbol)) {
                    return true;
                }
            }
            return false;
        };
        // No source or layer is added to the style here, unlike the plugin, which draws symbols
        // through its own layer and finds clicked ones among rendered features; here a click is
        // matched by icon bounds through isIconAt instead.
        mapboxMap.addOnMapClickListener(mapClickListener);
    }

    public Symbol create(SymbolOptions options) {
        Symbol symbol = new Symbol(nextId++, options);
        annotations.put(symbol.getId(), symbol);
        return symbol;
    }

    public void delete(Symbol symbol) {
        annotations.remove(symbol.getId());
    }

    public LongSparseArray<Symbol> getAnnotations() {
        return annotations;
    }

    public void addClickListener(OnSymbolClickListener listener) {
        clickListeners.add(listener);
    }

    /** Takes the symbols off the map: it no longer hands them map clicks. */
    public void onDestroy() {
        mapboxMap.removeOnMapClickListener(mapClickListener);
        annotations.clear();
        clickListeners.clear();
    }

    public Boolean getIconAllowOverlap() {
        return iconAllowOverlap;
    }

    public void setIconAllowOverlap(Boolean value) {
        // Only stored here; the plugin sets icon-allow-overlap on its symbol layer.
        iconAllowOverlap = value;
    }

    public Boolean getIconIgnorePlacement() {
        return iconIgnorePlacement;
    }

    public void setIconIgnorePlacement(Boolean value) {
        iconIgnorePlacement = value;
    }

    /** The last created symbol whose icon covers the clicked position, or null. */
    private Symbol symbolAt(LatLng point) {
        PointF screenPoint = mapboxMap.getProjection().toScreenLocation(point);
        for (int i = annotations.size() - 1; i >= 0; i--) {
            Symbol symbol = annotations.valueAt(i);
            if (mapboxMap.isIconAt(screenPoint, symbol.getLatLng(), symbol.getIconImage(), symbol.getIconAnchor())) {
                return symbol;
            }
        }
        return null;
    }
}
