/*
 * Turns Quiz objects into GeoJSON features and draws them from a "quizzes" source, either
 * clustered or as plain symbols. It follows the same steps as the point creator but uses its own
 * source and layer ids, so both can share one style. createQuiz builds the features through
 * createFeatures and passes them to displayMarkers, which picks the renderer by MapMode. Each
 * feature's "image" property names its icon, and the symbol layers read it, so those ids must
 * match images in the style.
 */
package fr.velnerel.template.utils.mapbox

import android.graphics.Color
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonOptions
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import fr.velnerel.template.data.vo.Quiz
import fr.velnerel.template.templatedata.enums.MapMarkerType
import fr.velnerel.template.templatedata.enums.MapMode

/**
 * Holds no state; each call adds a new source and new layers to the style it is given.
 */
class MapboxQuizCreator {

    /**
     * With the default null markerType, any quiz that has both coordinates makes createFeatures
     * throw NotImplementedError. An empty list, or quizzes missing a coordinate, do not throw.
     */
    fun createQuiz(
        filteredQuizzes: List<Quiz>,
        style: Style,
        markerType: MapMarkerType? = null,
        mapMode: MapMode = MapMode.CLUSTER
    ) {
        val features = createFeatures(
            filteredQuizzes,
            style,
            markerType
        )

        displayMarkers(style, features, mapMode)
    }

    private fun createFeatures(
        quizzes: List<Quiz>,
        style: Style,
        markerType: MapMarkerType?
    ): MutableList<Feature> {
        val features = mutableListOf<Feature>()

        // Only quizzes with both coordinates are kept. There is no zero check here, unlike in the
        // point creator, so a quiz at 0,0 is still drawn.
        quizzes.forEach { quiz ->
            if (quiz.longitude != null && quiz.latitude != null) {


                var icon: String

                when (markerType) {
                    MapMarkerType.PROVIDER -> {
                        icon = "default_marker"
                    }

                    MapMarkerType.COLORED -> {
                        icon = "marker_type"
                    }

                    // TYPE does no per-type image lookup here and gives the same icon as PROVIDER.
                    MapMarkerType.TYPE -> {
                        icon = "default_marker"
                    }

                    null -> {
                        throw NotImplementedError()
                    }
                }

                // The null check above makes these !! assertions hold.
                val feature = Feature.fromGeometry(
                    Point.fromLngLat(
                        quiz.longitude!!,
                        quiz.latitude!!
                    )
                )

                feature.addStringProperty("image", icon)
                feature.addStringProperty("name", quiz.name)
                feature.addNumberProperty("lat", quiz.latitude)
                feature.addNumberProperty("lng", quiz.longitude)
                feature.addStringProperty("id", quiz.id)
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
     * Adds a plain source and one symbol layer whose icons are anchored at the bottom, so each
     * icon sits above its coordinate.
     */
    private fun displayNormal(style: Style, features: List<Feature>) {
        style.addSource(
            GeoJsonSource(
                "quizzes",
                FeatureCollection.fromFeatures(features)
            )
        )

        val pointLayer = SymbolLayer(
            LAYER_UNCLUSTERED_QUIZ,
            "quizzes"
        ).withProperties(
            PropertyFactory.iconImage(Expression.get("image")),
            PropertyFactory.iconAllowOverlap(true),
            PropertyFactory.textIgnorePlacement(true),
            PropertyFactory.iconAnchor(Property.ICON_ANCHOR_BOTTOM)
        )

        style.addLayer(pointLayer)
    }


    /**
     * Adds a clustered source and one unclustered layer, anchored at the top so icons hang below
     * their coordinates. The three cluster tiers and the count text follow, in draw order.
     */
    private fun displayInCluster(style: Style, features: List<Feature>) {
        style.removeLayer("quizzes")

        val quizFeatureCollection = FeatureCollection.fromFeatures(features)

        // Uses the same clustering limits as the point creator: no clustering above zoom 14, and a
        // 50-pixel merge radius.
        val geoJsonOptions = GeoJsonOptions().withCluster(true)
            .withClusterMaxZoom(14).withClusterRadius(50)

        style.addSource(
            GeoJsonSource(
                "quizzes",
                quizFeatureCollection,
                geoJsonOptions
            )
        )

        val pointLayer = SymbolLayer(
            LAYER_UNCLUSTERED_QUIZ,
            "quizzes"
        ).withProperties(
            PropertyFactory.iconImage(Expression.get("image")),
            PropertyFactory.iconAllowOverlap(true),
            PropertyFactory.textIgnorePlacement(true),
            PropertyFactory.iconAnchor(Property.ICON_ANCHOR_TOP)
        )

        style.addLayer(pointLayer)

        // Cluster tiers by point count: 150+, 20..149, 0..19
        val layers = intArrayOf(150, 20, 0)

        // Tier filters work as in the point creator: a cluster of 200 matches quiz-cluster-0, and
        // a cluster of 5 matches quiz-cluster-2 (0 <= 5 < 20).
        for (i in layers.indices) {
            val symbolLayer = SymbolLayer("quiz-cluster-$i", "quizzes")
            symbolLayer.setProperties(
                PropertyFactory.iconImage("cluster_icon_id"),
                PropertyFactory.iconAllowOverlap(true)
            )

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


        // The count label has its own id, so it does not clash with the point creator's "count"
        // layer.
        val count = SymbolLayer("quizCount", "quizzes")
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
