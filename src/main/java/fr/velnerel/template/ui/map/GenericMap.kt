/*
 * Shows a Mapbox map inside Compose and configures it once, when the view is created. GenericMap
 * wraps the given MapView in an AndroidView whose factory calls genericCreateMapBox. Once the map
 * is ready, that function sets gestures and the style. In the style-loaded callback it adds marker
 * images, trails, quiz and point layers, click listeners and the location component, while the
 * camera is moved to a custom or default position in parallel. Clicks query named rendered layers,
 * and onFeatureSelected and centerMapOnPoint report the selection, ease the camera and filter the
 * "unclustered-points" layer.
 */
package fr.velnerel.template.ui.map

import android.graphics.Bitmap
import android.graphics.PointF
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.LineManager
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import fr.velnerel.template.data.ext.vo.isAtLeastOneCoordZero
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.quiz.QuizDetaillable
import fr.velnerel.template.ext.vo.getMapBoxStyle
import fr.velnerel.template.model.TrailsObjects
import fr.velnerel.template.templatedata.enums.MapContent
import fr.velnerel.template.templatedata.enums.MapMarkerType
import fr.velnerel.template.templatedata.enums.MapMode
import fr.velnerel.template.templatedata.ext.fromName
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.openexplore.map.MapViewModel
import fr.velnerel.template.ui.openexplore.map.mapbox.addImagesToStyle
import fr.velnerel.template.utils.mapbox.enableLocationComponent
import fr.velnerel.template.utils.mapbox.MapboxPointCreator
import fr.velnerel.template.utils.mapbox.MapboxQuizCreator
import fr.velnerel.template.data.vo.Point as PointVo

/**
 * mapViewModel is used only inside the createTrails lambda, which receives the current trailData,
 * trailColorHex and the component's trail color tag.
 */
@Composable
fun GenericMap(
    mapView: MapView,
    points: List<PointWithDetails>,
    customPoints: Map<Point, String>,
    markerImages: Map<String, Bitmap>,
    quizzes: List<QuizDetaillable>,
    mapComponent: MapComponent,
    clusterColor: Color,
    defaultMarkerColor: Color,
    trailColorHex: String,
    trailData: TrailsObjects?,
    gestureEnable: Boolean,
    selectPoint: (String?, DetailType?) -> Unit,
    customZoom: ZoomConfiguration?,
    mapPaddings: IntArray,
    onCameraPositionChange: (CameraPosition) -> Unit,
    mapViewModel: MapViewModel,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // There is no update block, so the factory configures the map once and later changes to
        // these parameters do not reach the map.
        AndroidView(
            factory = {
                genericCreateMapBox(
                    mapView,
                    points,
                    customPoints,
                    markerImages,
                    quizzes,
                    mapComponent = mapComponent,
                    clusterColor,
                    defaultMarkerColor,
                    trailColorHex,
                    trailData,
                    gestureEnable,
                    selectPoint,
                    customZoom,
                    mapPaddings,
                    createTrails = { style, lineManager ->
                        mapViewModel.createTrails(trailData, style, lineManager, trailColorHex, mapComponent.trailColorCustomFieldTag)
                    },
                    onCameraPositionChange,
                )
            },
            modifier = Modifier.fillMaxSize(),
        )
    }
}

/**
 * Returns the same mapView right away, because all configuration runs later in the getMapAsync
 * callback.
 */
private fun genericCreateMapBox(
    mapView: MapView,
    points: List<PointWithDetails>,
    customPoints: Map<Point, String>,
    markerImages: Map<String, Bitmap>,
    quizzes: List<QuizDetaillable>,
    mapComponent: MapComponent,
    clusterColor: Color,
    defaultMarkerColor: Color,
    trailColorHex: String,
    trailData: TrailsObjects?,
    gestureEnable: Boolean,
    selectPoint: (String?, DetailType?) -> Unit,
    customZoom: ZoomConfiguration?,
    mapPaddings: IntArray,
    createTrails: (style: Style, lineManager: LineManager) -> Unit,
    onCameraPositionChange: (CameraPosition) -> Unit,
): MapView {
    // Filtering happens only when ignoreZeroCoordinate is exactly true, and then every point for
    // which isAtLeastOneCoordZero returns true is dropped. If the value is null or false, all
    // points are kept.
    val finalPointList = when (mapComponent.filters?.ignoreZeroCoordinate) {
        true -> points.filter { !it.point.isAtLeastOneCoordZero() }
        else -> points
    }
    // setAllGesturesEnabled turns every gesture on or off together, so a map cannot be left with
    // only some gestures enabled.
    mapView.getMapAsync { mapboxMap ->
        mapboxMap.uiSettings.setAllGesturesEnabled(gestureEnable)

        val mapboxStyle = mapComponent.mapboxStyle?.getMapBoxStyle()
        // Images, layers and listeners need a loaded style, so they are all set up inside this
        // callback rather than directly in getMapAsync.
        mapboxMap.setStyle(mapboxStyle) { style ->
            mapView.context.apply {
                // Marker and cluster images are added first, before any trail, quiz or point
                // layers are created in this callback.
                addImagesToStyle(markerImages, style, this, defaultMarkerColor, clusterColor)
            }

            // Trails are drawn when content is TRAIL or ALL, and also whenever trailData is
            // non-null, whatever the content. A fresh LineManager is built for each style load.
            if (mapComponent.content == MapContent.TRAIL || mapComponent.content == MapContent.ALL || trailData != null) {
                createTrails(
                    style,
                    LineManager(mapView, mapboxMap, style),
                )
            }

            val pointCreator = MapboxPointCreator()
            val quizCreator = MapboxQuizCreator()
            // Quizzes are created only when quizEnabled is exactly true, so a missing quiz config
            // skips them. The mode falls back to CLUSTER.
            if (mapComponent.quiz?.quizEnabled == true) {
                quizCreator.createQuiz(
                    filteredQuizzes = quizzes.map { it.quiz },
                    style,
                    markerType = MapMarkerType.fromName(mapComponent.marker),
                    mapMode = mapComponent.mode ?: MapMode.CLUSTER,
                )
            }
            // The condition checks the unfiltered points. For example, with content TRAIL and
            // three points, the filtered list is still drawn. An empty list is passed only when
            // content is neither POINT nor ALL and no points were given.
            pointCreator.createPoints(
                filteredPoints = if (mapComponent.content == MapContent.POINT || mapComponent.content == MapContent.ALL || points.isNotEmpty()) {
                    finalPointList.map { it.point }
                } else {
                    emptyList()
                },
                customPoints = customPoints,
                style = style,
                markerType = MapMarkerType.fromName(mapComponent.marker),
                mapMode = mapComponent.mode ?: MapMode.CLUSTER,
            )
            // user location
            mapboxMap.apply {
                // Listeners get the unfiltered point list, so id lookups also cover points removed
                // by the zero-coordinate filter.
                setMapListeners(mapboxMap, style, selectPoint, points.map { it.point })
                mapView.context.apply {
                    enableLocationComponent(mapboxMap, this, style)
                }
            }
        }

        // The camera is set without waiting for the style to load.
        mapboxMap.apply {
            animateCamera(
                CameraUpdateFactory.newCameraPosition(
                    customZoom?.let {
                        // A custom zoom takes precedence. A polygon is fitted with mapPaddings,
                        // while a point uses its own target and zoom. Without one, a missing
                        // defaultCenter gives LatLng(0.0, 0.0) at zoom 8.0. The 1 ms duration
                        // makes the move practically immediate.
                        when (customZoom) {
                            is ZoomConfiguration.PolygonZoomConfiguration -> {
                                getCameraForGeometry(customZoom.target, mapPaddings)
                            }
                            is ZoomConfiguration.PointZoomConfiguration -> {
                                CameraPosition.Builder().target(customZoom.target).zoom(customZoom.zoom.toDouble()).build()
                            }
                        }
                    } ?: CameraPosition.Builder().target(
                        LatLng(
                            mapComponent.defaultCenter?.latitude ?: 0.0,
                            mapComponent.defaultCenter?.longitude ?: 0.0,
                        ),
                    ).zoom(
                        mapComponent.defaultCenter?.zoom?.toDouble() ?: 8.0,
                    ).build(),
                ),
                1,
            )

            // This fires on every camera move and passes the map's current cameraPosition.
            addOnCameraMoveListener {
                onCameraPositionChange.invoke(cameraPosition)
            }
        }
    }

    return mapView
}

/**
 * If the feature has no "id" property, the layer filter is reset and selectPoint is not called. If
 * the id is not in points, selectPoint receives "" instead of the id.
 */
private fun onFeatureSelected(mapboxMap: MapboxMap, pointFeature: Feature, selectPoint: (String?, DetailType?) -> Unit, layer: SymbolLayer, points: List<PointVo>) {
    val id = pointFeature.getStringProperty("id")
    id?.let {
        selectPoint.invoke(
            points.find { point -> point.id == id }?.id ?: "",
            DetailType.POINT,
        )
        centerMapOnPoint(pointFeature, mapboxMap)
        // This keeps only features whose "id" equals the selected id on this layer.
        // Expression.all() with no arguments evaluates to true and shows every feature again.
        layer.setFilter(
            Expression.any(
                Expression.eq(Expression.get("id"), Expression.literal(id.toString())),
            ),
        )
    } ?: layer.setFilter(Expression.all())
}

/**
 * The listener returns true, so it consumes each map click.
 */
private fun setMapListeners(mapboxMap: MapboxMap, style: Style, selectPoint: (String?, DetailType?) -> Unit, points: List<PointVo>) {
    mapboxMap.addOnMapClickListener { point ->
        val screenPoint: PointF = mapboxMap.projection.toScreenLocation(point)
        // Three layers are queried at the tapped screen point. "unclustered-points" wins over
        // "unclustered-points-disable", and the filter is always applied to "unclustered-points".
        val featureWithoutCluster: List<Feature> = mapboxMap.queryRenderedFeatures(screenPoint, "unclustered-points-disable")
        val features: List<Feature> = mapboxMap.queryRenderedFeatures(screenPoint, "unclustered-points")
        val quizzesFeatures: List<Feature> = mapboxMap.queryRenderedFeatures(screenPoint, "unclustered-quizzes")

        // This cast throws if the style has no "unclustered-points" layer or that layer is not a
        // SymbolLayer.
        val layer = style.getLayer("unclustered-points") as SymbolLayer
        if (features.isNotEmpty()) { // marker simple
            onFeatureSelected(mapboxMap, features[0], selectPoint, layer, points)
        } else if (featureWithoutCluster.isNotEmpty()) { // marker without cluster
            onFeatureSelected(mapboxMap, featureWithoutCluster[0], selectPoint, layer, points)
        } else { // le reste de la map
            // Clicking empty map reports an empty id and clears the highlight filter.
            selectPoint.invoke("", DetailType.POINT)
            layer.setFilter(Expression.all())
        }

        // The quiz check runs independently. A tap that hits both a point and a quiz calls
        // selectPoint twice, with the quiz last, and a quiz-only tap first reports "" as a point.
        if (quizzesFeatures.isNotEmpty()) { // quiz
            val pointFeature: Feature = quizzesFeatures[0]
            selectPoint.invoke(
                pointFeature.getStringProperty("id") ?: "",
                DetailType.QUIZ,
            )
            centerMapOnPoint(pointFeature, mapboxMap)
        }
        return@addOnMapClickListener true
    }
}

/**
 * The camera is centered on the feature's "lat" and "lng" properties rather than its geometry,
 * easing over 1000 ms.
 */
private fun centerMapOnPoint(pointFeature: Feature, mapboxMap: MapboxMap) {
    mapboxMap.easeCamera(
        CameraUpdateFactory.newLatLng(
            LatLng(
                pointFeature.getNumberProperty("lat").toDouble(),
                pointFeature.getNumberProperty("lng").toDouble(),
            ),
        ),
        1000,
    )
}
