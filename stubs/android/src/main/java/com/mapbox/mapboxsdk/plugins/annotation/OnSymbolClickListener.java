// Stand-in for com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener (Mapbox annotation plugin v7 0.6.0):
// returning true consumes the click.
package com.mapbox.mapboxsdk.plugins.annotation;

public interface OnSymbolClickListener {

    boolean onAnnotationClick(Symbol symbol);
}
