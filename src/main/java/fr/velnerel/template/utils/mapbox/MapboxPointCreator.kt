/*
 * Turns app Point objects, and raw geographic points paired with image ids, into GeoJSON features
 * and draws them on a map Style, either clustered or as plain symbols. Each public entry point
 * builds a feature list through createFeatures and/or createFeaturesMap, then passes it to
 * displayMarkers, which picks the clustered or the normal renderer by MapMode. Every feature
 * stores its icon id under "image", and each symbol layer reads that property to choose its icon,
 * so the ids must name images already added to the style. Both renderers add a source with id
 * "points", and all the layers they add read from it.
 */
package fr.velnerel.template.utils.mapbox

import android.graphics.Color
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import fr.velnerel.template.data.ext.vo.isPointCoordZero
import fr.velnerel.template.data.vo.Point
import fr.velnerel.template.templatedata.enums.MapMarkerType
import fr.velnerel.template.templatedata.enums.MapMode

/**
 * Holds no state; each call adds a new source and new layers to the style it is given.
 */
class MapboxPointCreator {

    /**
     * Draws only the app points. With the default null markerType, any point that passes the
     * zero-coordinate check makes createFeatures throw NotImplementedError, so callers must pass a
     * type unless no point is kept.
     */
    fun createPoints(
        filteredPoints: List<Point>,
        style: Style,
        markerType: MapMarkerType? = null,
        mapMode: MapMode = MapMode.CLUSTER
    ) {
        val features = createFeatures(
            filteredPoints,
            style,
            markerType
        )

        displayMarkers(style, features, mapMode)
    }

    /**
     * Works like the first overload, but the custom points' features are appended after the app
     * points. Custom points need no marker type, so a null markerType throws only when an app
     * point is kept.
     */
    fun createPoints(
        filteredPoints: List<Point>,
        customPoints: Map<com.mapbox.geojson.Point, String>,
        style: Style,
        markerType: MapMarkerType? = null,
        mapMode: MapMode = MapMode.CLUSTER
    ) {
        val features = createFeatures(
            filteredPoints,
            style,
            markerType
        ) + createFeaturesMap(customPoints)

        displayMarkers(style, features, mapMode)
    }

    /**
     * Unlike createPoints, this always draws in MapMode.NORMAL and puts the custom features first.
     * It also defaults the marker type to PROVIDER, so the default call never throws.
     */
    fun createPointsMap(
        points: Map<com.mapbox.geojson.Point, String>,
        filteredPoints: List<Point>,
        style: Style,
        markerType: MapMarkerType = MapMarkerType.PROVIDER
    ) {
        val features = createFeaturesMap(points.toMap()) + createFeatures(
            filteredPoints,
            style,
            markerType
        )

        displayMarkers(style, features, MapMode.NORMAL)

    }

    /**
     * Builds one feature per map entry, using the key as geometry and the value as the icon id.
     * These features carry image, lat and lng but no name or id, and an empty map gives an empty
     * list.
     */
    private fun createFeaturesMap(points: Map<com.mapbox.geojson.Point, String>): MutableList<Feature> {
        val features = mutableListOf<Feature>()

        points.forEach { (point, icon) ->
            val feature = Feature.fromGeometry(
                point
            )

            feature.addStringProperty("image", icon)
            feature.addNumberProperty("lat", point.latitude())
            feature.addNumberProperty("lng", point.longitude())
            features.add(feature)
        }

        return features
    }

    private fun createFeatures(
        points: List<Point>,
        style: Style,
        markerType: MapMarkerType? = null
    ): MutableList<Feature> {
        val features = mutableListOf<Feature>()

        // Points for which isPointCoordZero is true are dropped and never reach the source.
        points.forEach { point ->
            if (!point.isPointCoordZero()) {

                var icon: String

                when (markerType) {
                    MapMarkerType.PROVIDER -> {
                        icon = "default_marker"
                    }

                    MapMarkerType.COLORED -> {
                        icon = "marker_type"
                    }

                    // A null typesId, or no loaded match, falls back to default_marker; for
                    // example, typesId ["a","b"] with only "b" in the style gives the icon "b".
                    MapMarkerType.TYPE -> {
                        // First type whose image is loaded in the style
                        icon = point.typesId?.firstOrNull { typeId ->
                            style.getImage(typeId) != null
                        } ?: "default_marker"
                    }

                    null -> {
                        throw NotImplementedError()
                    }
                }

                // Null coordinates fall back to 0.0 for the geometry only; the lat and lng
                // properties below get the original nullable values.
                val feature = Feature.fromGeometry(
                    com.mapbox.geojson.Point.fromLngLat(
                        point.longitude ?: 0.0,
                        point.latitude ?: 0.0
                    )
                )

                feature.addStringProperty("image", icon)
                feature.addStringProperty("name", point.name)
                feature.addNumberProperty("lat", point.latitude)
                feature.addNumberProperty("lng", point.longitude)
                feature.addStringProperty("id", point.id)
                features.add(feature)
            }
        }
        return features
    }

    private fun displayMarkers(style: Style, features: List<Feature>, mode: MapMode) {
        when (mode) {
            MapMode.CLUSTER -> displayInCluster(style, features)
            MapMode.NORMAL -> displayNormal(style, features)
        }
    }

    /**
     * Adds an unclustered "points" source and one fully opaque symbol layer, with icons allowed to
     * overlap and centred on their coordinates.
     */
    private fun displayNormal(style: Style, features: List<Feature>) {
        style.addSource(
            GeoJsonSource(
                "points",
                FeatureCollection.fromFeatures(features)
            )
        )

        val pointLayer = SymbolLayer(
            LAYER_UNCLUSTERED,
            "points"
        ).withProperties(
            PropertyFactory.iconImage(Expression.get("image")),
            PropertyFactory.iconAllowOverlap(true),
            PropertyFactory.textIgnorePlacement(true),
            PropertyFactory.iconAnchor(Property.ICON_ANCHOR_CENTER)
        )

        style.addLayer(pointLayer)
    }


    /**
     * Builds a clustered source and stacks layers on it in draw order: half-opaque points, full
     * points, three cluster tiers, and finally the count text. Later layers draw above earlier
     * ones, so the text ends up on top.
     */
    private fun displayInCluster(style: Style, features: List<Feature>) {
        style.removeLayer("points")

        val pointFeatureCollection = FeatureCollection.fromFeatures(features)

        // Points stop clustering above zoom 14, and points within 50 pixels of each other merge
        // into one cluster feature that carries point_count.
        val geoJsonOptions = GeoJsonOptions().withCluster(true)
            .withClusterMaxZoom(14).withClusterRadius(50)

        style.addSource(
            GeoJsonSource(
                "points",
                pointFeatureCollection,
                geoJsonOptions
            )
        )

        // This layer is added before LAYER_UNCLUSTERED, and neither layer has a filter, so this
        // 0.5-opacity copy sits beneath the opaque icons.
        val unclustered = SymbolLayer(
            LAYER_UNCLUSTERED_DISABLE,
            "points"
        ).withProperties(
            PropertyFactory.iconImage(Expression.get("image")),
            PropertyFactory.iconAllowOverlap(true),
            PropertyFactory.textIgnorePlacement(true),
            PropertyFactory.iconAnchor(Property.ICON_ANCHOR_CENTER),
            PropertyFactory.iconOpacity(0.5f)
        )

        style.addLayer(unclustered)


        val pointLayer = SymbolLayer(
            LAYER_UNCLUSTERED,
            "points"
        ).withProperties(
            PropertyFactory.iconImage(Expression.get("image")),
            PropertyFactory.iconAllowOverlap(true),
            PropertyFactory.textIgnorePlacement(true),
            PropertyFactory.iconAnchor(Property.ICON_ANCHOR_CENTER)
        )


        style.addLayer(pointLayer)

        // Cluster tiers by point count: 150+, 20..149, 0..19
        val layers = intArrayOf(150, 20, 0)

        // Tier i matches counts from layers[i] up to, but not including, layers[i - 1]; tier 0 has
        // no upper bound. A cluster of 37 fails tier 0 (37 < 150) and matches tier 1 (20 <= 37 <
        // 150), so cluster-1 draws it; all tiers use the same icon.
        for (i in layers.indices) {
            val symbolLayer = SymbolLayer("cluster-$i", "points")
            symbolLayer.setProperties(
                PropertyFactory.iconImage("cluster_icon_id"),
                PropertyFactory.iconAllowOverlap(true)
            )

            // point_count exists only on cluster features, so the has check in both filters keeps
            // plain points out of the tier layers.
            val pointCount: Expression = Expression.toNumber(Expression.get("point_count"))

            if (i == 0) {
                symbolLayer.setFilter(
                    Expression.all(
                        Expression.has("point_count"),
                        Expression.gte(pointCount, Expression.literal(layers[i]))
                    )
                )
            } else {
                symbolLayer.setFilter(
                    Expression.all(
                        Expression.has("point_count"),
                        Expression.gte(pointCount, Expression.literal(layers[i])),
                        Expression.lt(pointCount, Expression.literal(layers[i - 1]))
                    )
                )
            }
            style.addLayer(symbolLayer)
        }


        // Labels each cluster with its point_count as white text of size 16; it is added last so
        // it draws above the tier icons.
        val count = SymbolLayer("count", "points")
            .withProperties(
                PropertyFactory.textField(
                    Expression.toString(
                        Expression.get("point_count")
                    )
                ), PropertyFactory.textSize(16f),
                PropertyFactory.textColor(Color.WHITE),
                PropertyFactory.textIgnorePlacement(true),
                PropertyFactory.textAllowOverlap(true)
            )
        style.addLayer(count)
    }

}
