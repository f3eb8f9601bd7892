// Stand-in for com.mapbox.mapboxsdk.maps.MapboxMap (Mapbox Maps SDK for Android 7.4.1): the camera, the style, the
// click and camera listeners, and the features drawn under a point (a symbol is hit where its icon would be drawn).
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.Property;
import com.mapbox.mapboxsdk.style.layers.PropertyValue;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.turf.TurfMeasurement;

import java.util.ArrayList;
import java.util.List;

public final class MapboxMap {

    private static final double MAX_ZOOM = 25.5;

    private final MapView mapView;
    private final Handler handler;
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection;
    private final LocationComponent locationComponent;
    private final List<OnMapClickListener> mapClickListeners = new ArrayList<>();
    private final List<OnCameraMoveListener> cameraMoveListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 0.0, 0.0);
    private Style style;
    private Style loadingStyle;

    MapboxMap(MapView mapView, Handler handler) {
        this.mapView = mapView;
        this.handler = handler;
        this.projection = new Projection(this, mapView);
        this.locationComponent = new LocationComponent(mapView.getContext());
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Projection getProjection() {
        return projection;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    /** Loads a new style from its URI; the callback runs once it is loaded, unless another style was set meanwhile. */
    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        Style next = new Style(uri);
        loadingStyle = next;
        // The style is marked loaded on the next main-loop turn without waiting for any download.
        // The SDK calls back only once the style JSON has loaded.
        handler.post(() -> {
            if (loadingStyle != next) {
                return;
            }
            next.fullyLoaded = true;
            style = next;
            if (callback != null) {
                callback.onStyleLoaded(next);
            }
        });
    }

    /** The loaded style, null until the first one has loaded. */
    public Style getStyle() {
        return style;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void animateCamera(CameraUpdate update) {
        moveCameraLater(update);
    }

    /**
     * The duration is ignored here and in easeCamera. The camera jumps on the next main-loop turn
     * with a single move callback. The SDK animates over the duration and reports moves frame by
     * frame.
     */
    public void animateCamera(CameraUpdate update, int durationMs) {
        moveCameraLater(update);
    }

    public void easeCamera(CameraUpdate update, int durationMs) {
        moveCameraLater(update);
    }

    /** The camera (no tilt) that fits the geometry's bounds inside the view less the padding (left, top, right, bottom). */
    public CameraPosition getCameraForGeometry(Geometry geometry, int[] padding) {
        double[] bbox = TurfMeasurement.bbox(geometry);
        double west = Projection.x(bbox[0]);
        double east = Projection.x(bbox[2]);
        double north = Projection.y(bbox[3]);
        double south = Projection.y(bbox[1]);
        double width = mapView.getWidth() - padding[0] - padding[2];
        double height = mapView.getHeight() - padding[1] - padding[3];
        double worldSize0 = projection.worldSize(0);
        double scale = Math.min(width / ((east - west) * worldSize0), height / ((south - north) * worldSize0));
        double zoom = Math.max(0.0, Math.min(MAX_ZOOM, Math.log(scale) / Math.log(2)));
        if (Double.isNaN(zoom)) {
            zoom = 0.0;
        }
        // The bounds' centre goes to the centre of the padded area, not of the view.
        double worldSize = projection.worldSize(zoom);
        double x = (west + east) / 2 - (padding[0] - padding[2]) / 2.0 / worldSize;
        double y = (north + south) / 2 - (padding[1] - padding[3]) / 2.0 / worldSize;
        return new CameraPosition(new LatLng(Projection.latitude(y), Projection.longitude(x)), zoom, 0.0);
    }

    public void addOnCameraMoveListener(OnCameraMoveListener listener) {
        cameraMoveListeners.add(listener);
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.add(listener);
    }

    public void removeOnMapClickListener(OnMapClickListener listener) {
        mapClickListeners.remove(listener);
    }

    /**
     * Features of the given layers drawn under the point, topmost first: features of a symbol layer's GeoJSON source
     * that pass the layer's filter and whose icon, drawn at their position with the layer's anchor, covers the point.
     */
    public List<Feature> queryRenderedFeatures(PointF coordinates, String... layerIds) {
        // Only symbol layers over GeoJSON sources are searched, and only point features hit by
        // their unscaled icon bitmap count. The SDK queries every rendered layer type, lines and
        // fills included.
        List<Feature> result = new ArrayList<>();
        if (style == null) {
            return result;
        }
        for (String layerId : layerIds) {
            Layer layer = style.getLayer(layerId);
            if (!(layer instanceof SymbolLayer)) {
                continue;
            }
            SymbolLayer symbolLayer = (SymbolLayer) layer;
            Source source = style.getSource(symbolLayer.getSourceId());
            if (!(source instanceof GeoJsonSource)) {
                continue;
            }
            List<Feature> features = ((GeoJsonSource) source).querySourceFeatures(symbolLayer.getFilter());
            for (int i = features.size() - 1; i >= 0; i--) {
                Feature feature = features.get(i);
                if (!(feature.geometry() instanceof Point)) {
                    continue;
                }
                Point point = (Point) feature.geometry();
                String icon = stringValue(symbolLayer.getIconImage(), feature);
                String anchor = stringValue(symbolLayer.getIconAnchor(), feature);
                if (isIconAt(coordinates, new LatLng(point.latitude(), point.longitude()), icon, anchor)) {
                    result.add(feature);
                }
            }
        }
        return result;
    }

    /** Whether the style's image of that name, drawn at the position with that anchor, covers the screen point (the stand-in's own). */
    public boolean isIconAt(PointF screenPoint, LatLng position, String iconImage, String iconAnchor) {
        Bitmap image = style == null || iconImage == null ? null : style.getImage(iconImage);
        if (image == null) {
            return false;
        }
        PointF at = projection.toScreenLocation(position);
        float width = image.getWidth();
        float height = image.getHeight();
        float top;
        if (Property.ICON_ANCHOR_BOTTOM.equals(iconAnchor)) {
            top = at.y - height;
        } else if (Property.ICON_ANCHOR_TOP.equals(iconAnchor)) {
            top = at.y;
        } else {
            top = at.y - height / 2;
        }
        return new RectF(at.x - width / 2, top, at.x + width / 2, top + height).contains(screenPoint.x, screenPoint.y);
    }

    /** A tap on the view: the click listeners are called in turn until one consumes it. */
    void onMapClick(PointF screenPoint) {
        LatLng point = projection.fromScreenLocation(screenPoint);
        for (OnMapClickListener listener : new ArrayList<>(mapClickListeners)) {
            if (listener.onMapClick(point)) {
                return;
            }
        }
    }

    /** The camera moves on a later frame, as an animation would start, and the move listeners hear of it. */
    private void moveCameraLater(CameraUpdate update) {
        handler.post(() -> {
            cameraPosition = update.getCameraPosition(this);
            for (OnCameraMoveListener listener : new ArrayList<>(cameraMoveListeners)) {
                listener.onCameraMove();
            }
        });
    }

    private static String stringValue(PropertyValue<?> value, Feature feature) {
        if (value == null) {
            return null;
        }
        if (value.isExpression()) {
            Object result = value.getExpression().evaluate(feature);
            return result == null ? null : result.toString();
        }
        return String.valueOf(value.value);
    }

    public interface OnMapClickListener {

        boolean onMapClick(LatLng point);
    }

    public interface OnCameraMoveListener {

        void onCameraMove();
    }
}
