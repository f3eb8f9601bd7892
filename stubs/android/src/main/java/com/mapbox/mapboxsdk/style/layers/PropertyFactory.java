// Stand-in for com.mapbox.mapboxsdk.style.layers.PropertyFactory (Mapbox Maps SDK for Android 7.4.1): the symbol layer
// properties the app sets, under the style specification's names.
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

/**
 * Gives plain PropertyValues, where the SDK returns layout or paint property values by kind.
 */
public final class PropertyFactory {

    private PropertyFactory() {
    }

    public static PropertyValue<String> iconImage(String value) {
        return new PropertyValue<>("icon-image", value);
    }

    public static PropertyValue<Expression> iconImage(Expression expression) {
        return new PropertyValue<>("icon-image", expression);
    }

    public static PropertyValue<String> iconAnchor(String value) {
        return new PropertyValue<>("icon-anchor", value);
    }

    public static PropertyValue<Boolean> iconAllowOverlap(Boolean value) {
        return new PropertyValue<>("icon-allow-overlap", value);
    }

    public static PropertyValue<Float> iconOpacity(Float value) {
        return new PropertyValue<>("icon-opacity", value);
    }

    public static PropertyValue<Expression> textField(Expression expression) {
        return new PropertyValue<>("text-field", expression);
    }

    public static PropertyValue<Float> textSize(Float value) {
        return new PropertyValue<>("text-size", value);
    }

    /**
     * Keeps the int colour, where the SDK turns it into an rgba string, a PropertyValue<String>.
     */
    public static PropertyValue<Integer> textColor(int value) {
        return new PropertyValue<>("text-color", value);
    }

    public static PropertyValue<Boolean> textIgnorePlacement(Boolean value) {
        return new PropertyValue<>("text-ignore-placement", value);
    }

    public static PropertyValue<Boolean> textAllowOverlap(Boolean value) {
        return new PropertyValue<>("text-allow-overlap", value);
    }
}
