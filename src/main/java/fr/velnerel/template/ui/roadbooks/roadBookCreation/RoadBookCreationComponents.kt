/*
 * Shows a road-book map inside Compose and provides a mandatory-field label. MapRoadBook
 * initialises Mapbox with the token, then hosts a MapView through AndroidView, and both its
 * factory and update callbacks call createMapBoxRoadBook. Once the map is ready, that function
 * loads the style, registers marker images, lets the caller draw trails, places the start, end and
 * extra points, and wires click handling through setMapListeners. A click on a feature in the
 * "unclustered-points" layer shows a popup symbol built by createPopup, and a tap on that popup
 * calls goToDetailScreen. Popup state is held in file-level variables shared by every map, while
 * the symbol manager and click listener are kept per MapboxMap.
 */
package fr.velnerel.template.ui.roadbooks.roadBookCreation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import java.lang.ref.WeakReference
import java.util.WeakHashMap
import com.mapbox.geojson.Feature
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.LineManager
import com.mapbox.mapboxsdk.plugins.annotation.OnSymbolClickListener
import com.mapbox.mapboxsdk.plugins.annotation.Symbol
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager
import com.mapbox.mapboxsdk.plugins.annotation.SymbolOptions
import com.mapbox.mapboxsdk.style.layers.Property
import fr.velnerel.template.R
import fr.velnerel.template.model.TrailsObjects
import fr.velnerel.template.templatedata.enums.MapMarkerType
import fr.velnerel.template.theme.AppTheme
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.openexplore.map.mapbox.MapBubbleInformation
import fr.velnerel.template.ui.openexplore.map.mapbox.generateBitmapFromView
import fr.velnerel.template.ui.openexplore.map.mapbox.addImagesToStyle
import fr.velnerel.template.utils.mapbox.MapboxPointCreator
import fr.velnerel.template.utils.mapbox.OpenExploreLineManager
import fr.velnerel.template.utils.mapbox.addMarkerImage
import fr.velnerel.template.utils.mapbox.addMarkersImages
import fr.velnerel.template.utils.mapbox.rememberMapViewWithLifecycle

/**
 * Assigned only in MapRoadBook and read by createPopup, so MapRoadBook must have been composed
 * before any popup is created.
 */
private lateinit var bubbleLayout: MapBubbleInformation
/**
 * Set only to a clicked feature that has an "id". The symbol click listener reads it to choose the
 * detail target, and deleting a popup does not clear it.
 */
private var lastFeaturedClicked: Feature? = null
/**
 * Holds the popup symbol currently shown, so that the next map click can delete it before a new
 * popup may be created.
 */
private var lastPopupPoint: Symbol? = null
/**
 * Keyed per map with weak keys, so entries for a collected map vanish. The weakly held manager
 * lets setMapListeners destroy the previous manager whenever listeners are rebuilt for the same
 * map.
 */
private val mapSymbolManagers = WeakHashMap<MapboxMap, WeakReference<SymbolManager>>()
private val mapClickListeners = WeakHashMap<MapboxMap, WeakReference<MapboxMap.OnMapClickListener>>()

/**
 * Style image names that act as the values in the start/end point map passed to createPointsMap.
 */
const val START_IMAGE = "START_IMAGE"
const val END_IMAGE = "END_IMAGE"

/**
 * Nothing map-related is composed until the Mapbox instance has been created and the state flag
 * has flipped to true.
 */
@Suppress("LongParameterList", "NonSkippableComposable")
@Composable
fun MapRoadBook(
    trailData: TrailsObjects,
    mapboxToken: String,
    startPoint: Point?,
    endPoint: Point?,
    modifier: Modifier = Modifier,
    gestureEnable: Boolean = true,
    context: Context,
    zoomOnEndPoint: Boolean = false,
    shape: Shape = RectangleShape,
    endImage: Drawable?,
    points: List<fr.velnerel.template.data.vo.Point> = emptyList(),
    markerImages: HashMap<String, Bitmap> = hashMapOf(),
    goToDetailScreen: (String, DetailType) -> Unit,
    createTrails: (Style, LineManager) -> Unit
) {
    // This composition context initialises Mapbox and builds the bubble, while the context
    // parameter is used only to load the start drawable.
    val ctx = LocalContext.current
    val state = remember { mutableStateOf(false) }
    // The constant key runs this effect once for as long as the composable stays in composition.
    // Setting the flag triggers the recomposition that shows the map.
    LaunchedEffect(true) {
        Mapbox.getInstance(ctx, mapboxToken)
        state.value = true
    }

    // remember keeps one bubble view per composition, but the file-level variable is reassigned on
    // every recomposition. When several MapRoadBook instances exist, the one composed last is the
    // bubble every popup uses.
    bubbleLayout = remember { MapBubbleInformation(ctx, null) }

    if (state.value) {
        // Called only after the flag is true, so the MapView is created after Mapbox has been
        // initialised.
        val mapView = rememberMapViewWithLifecycle()
        val color = AppTheme.colors.primary300
        val endColor = AppTheme.colors.secondary300

        Surface(shape = shape) {
            // The factory and update callbacks pass the same arguments, so every update rebuilds
            // the style, images, points and listeners from the current parameters.
            AndroidView(factory = {
                createMapBoxRoadBook(
                    trailData = trailData,
                    mapView = mapView,
                    startPoint = startPoint,
                    endPoint = endPoint,
                    color = color,
                    endColor = endColor,
                    gestureEnable = gestureEnable,
                    startImage =
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.dot_circle_solid
                    ),
                    endImage = endImage,
                    zoomOnEndPoint = zoomOnEndPoint,
                    points = points,
                    markerImages = markerImages,
                    goToDetailScreen = goToDetailScreen,
                    createTrails = createTrails
                )
            }, modifier = modifier, update = {
                createMapBoxRoadBook(
                    trailData = trailData,
                    mapView = it,
                    startPoint = startPoint,
                    endPoint = endPoint,
                    color = color,
                    endColor = endColor,
                    gestureEnable = gestureEnable,
                    startImage =
                    AppCompatResources.getDrawable(
                        context,
                        R.drawable.dot_circle_solid
                    ),
                    endImage = endImage,
                    zoomOnEndPoint = zoomOnEndPoint,
                    points = points,
                    markerImages = markerImages,
                    goToDetailScreen = goToDetailScreen,
                    createTrails = createTrails
                )
            })
        }
    }
}

/**
 * Returns the same MapView at once, and all work runs asynchronously when the map is ready. The
 * style callback draws the content, while the camera move runs right after the style is requested
 * without waiting for it to load.
 */
@Suppress("NestedBlockDepth", "LongParameterList")
private fun createMapBoxRoadBook(
    trailData: TrailsObjects,
    mapView: MapView,
    startPoint: Point?,
    endPoint: Point?,
    color: Color,
    endColor: Color,
    gestureEnable: Boolean = true,
    startImage: Drawable?,
    endImage: Drawable?,
    zoomOnEndPoint: Boolean,
    points: List<fr.velnerel.template.data.vo.Point>,
    markerImages: HashMap<String, Bitmap>,
    goToDetailScreen: (String, DetailType) -> Unit,
    createTrails: (Style, LineManager) -> Unit
): MapView {
    mapView.getMapAsync { mapboxMap ->
        mapboxMap.uiSettings.setAllGesturesEnabled(gestureEnable)

        // The lambda runs only after this style has loaded, so every image and layer operation
        // below needs the loaded style.
        mapboxMap.setStyle("mapbox://styles/mapbox/outdoors-v11") { style ->
            val context = mapView.context
            // The images are registered before the points are created because createPointsMap
            // refers to them by name. The start and end icons are both tinted with endColor.
            addMarkersImages(style, context, color)
            addMarkerImage(style, endColor, startImage, START_IMAGE)
            addMarkerImage(style, endColor, endImage, END_IMAGE)
            addImagesToStyle(
                mapImages = markerImages,
                ctx = context,
                color = endColor,
                style = style,
                endColor = endColor
            )

            // The line manager for this map and style is handed to the caller's createTrails,
            // which decides what lines are drawn.
            val lineManager = OpenExploreLineManager.clearAndGetLineManager(mapView, mapboxMap, style)

            val mapboxPointCreator = MapboxPointCreator()
            createTrails.invoke(style, lineManager)

            // The map is keyed by Point, so equal start and end points collapse into a single
            // entry labelled END_IMAGE, because the end assignment overwrites the start one.
            val pointToCreate = mutableMapOf<Point, String>()
            startPoint?.let { pointToCreate[it] = START_IMAGE }
            endPoint?.let { pointToCreate[it] = END_IMAGE }
            mapboxPointCreator.createPointsMap(
                pointToCreate,
                points,
                style,
                MapMarkerType.TYPE
            )
            // Runs on every style load and replaces the symbol manager and click listener left by
            // the previous load.
            setMapListeners(style, mapView, mapboxMap, goToDetailScreen)
        }

        // The camera moves only when both endpoints exist; otherwise it keeps its current
        // position.
        if (startPoint != null && endPoint != null) {
            // The polygon's corners are the two points plus the two mixed corners. For example,
            // start (2, 48) and end (3, 49) give (2,48), (3,49), (3,48) and (2,49), which together
            // span the box that contains both points.
            val polygon =
                Polygon.fromLngLats(
                    listOf(
                        listOf(
                            Point.fromLngLat(
                                startPoint.longitude(),
                                startPoint.latitude()
                            ),
                            Point.fromLngLat(
                                endPoint.longitude(),
                                endPoint.latitude()
                            ),
                            Point.fromLngLat(
                                endPoint.longitude(),
                                startPoint.latitude()
                            ),
                            Point.fromLngLat(
                                startPoint.longitude(),
                                endPoint.latitude()
                            )
                        )
                    )
                )

            // The padding is 100 on each side. When zoomOnEndPoint is true, takeUnless yields null
            // and the elvis operator falls back to centring on the end point at zoom 13.
            val position =
                mapboxMap.getCameraForGeometry(polygon, IntArray(4) { 100 })
                    .takeUnless {
                        zoomOnEndPoint
                    }
                    ?: CameraPosition.Builder()
                        .target(
                            LatLng(
                                endPoint.latitude(),
                                endPoint.longitude()
                            )
                        )
                        .zoom(13.0).build()

            mapboxMap.animateCamera(CameraUpdateFactory.newCameraPosition(position))
        }
    }
    return mapView
}

/**
 * Builds a fresh SymbolManager and click listener for this map after tearing down the ones stored
 * by an earlier call, so repeated calls do not stack listeners.
 */
private fun setMapListeners(
    style: Style,
    mapView: MapView,
    mapboxMap: MapboxMap,
    goToDetailScreen: (String, DetailType) -> Unit
) {
    // get() can return null if the manager has already been collected, in which case nothing is
    // destroyed.
    mapSymbolManagers.remove(mapboxMap)?.get()?.onDestroy()
    mapClickListeners.remove(mapboxMap)?.get()?.let { mapboxMap.removeOnMapClickListener(it) }
    val symbolManager = SymbolManager(mapView, mapboxMap, style)
    mapSymbolManagers[mapboxMap] = WeakReference(symbolManager)

    val mapClickListener = MapboxMap.OnMapClickListener { point ->
        val screenPoint = mapboxMap.projection.toScreenLocation(point)
        // Only features rendered in the "unclustered-points" layer at the tapped screen position
        // are considered.
        val features = mapboxMap.queryRenderedFeatures(screenPoint, "unclustered-points")
        // The previous popup is deleted on every map click, including clicks on empty map, so
        // tapping elsewhere dismisses it.
        lastPopupPoint?.let { symbolManager.delete(it) }

        if (features.isNotEmpty()) {
            // When features overlap, only the first one returned is used.
            val feature = features[0]

            // Features without an "id" are ignored, which leaves the map without a popup after the
            // deletion above.
            if (feature.getStringProperty("id") != null) {
                lastFeaturedClicked = feature
                createPopup(style, feature, symbolManager, mapboxMap)
            }
        }
        // Returning true marks the click as consumed for the map's click handling.
        true
    }
    mapboxMap.addOnMapClickListener(mapClickListener)
    mapClickListeners[mapboxMap] = WeakReference(mapClickListener)
    // Both flags let the popup icon draw even where it collides with other symbols.
    symbolManager.iconAllowOverlap = true
    symbolManager.iconIgnorePlacement = true
    // This manager creates symbols only through createPopup, so any symbol click means a popup was
    // tapped. It opens the last clicked feature as a POINT and returns false.
    symbolManager.addClickListener(OnSymbolClickListener { symbol ->
        lastFeaturedClicked?.let {
            goToDetailScreen((it.getStringProperty("id")), DetailType.POINT)
        }
        false
    })
}

/**
 * Does nothing unless the style is fully loaded, and in that case no popup is stored.
 */
private fun createPopup(
    style: Style,
    feature: Feature,
    symbolManager: SymbolManager,
    mapboxMap: MapboxMap
) {
    if (style.isFullyLoaded) {
        // The bubble is rendered to a bitmap and registered under the feature's name. Features
        // that share a name, or have none (key ""), therefore share one image entry, and each new
        // popup overwrites it.
        bubbleLayout.setTitle(feature.getStringProperty("name"))
        val bitmap = generateBitmapFromView(bubbleLayout)
        style.addImage(feature.getStringProperty("name") ?: "", bitmap)

        // The popup position comes from the feature's numeric "lat" and "lng" properties rather
        // than from the tapped point.
        val symbolOptions = SymbolOptions()
            .withLatLng(
                LatLng(
                    feature.getNumberProperty("lat").toDouble(),
                    feature.getNumberProperty("lng").toDouble()
                )
            )

        // The popup is anchored at the bottom so it sits above the point. It is stored so that the
        // next map click removes it.
        lastPopupPoint =
            symbolManager.create(
                symbolOptions.withIconImage(feature.getStringProperty("name") ?: "")
                    .withIconAnchor(Property.ICON_ANCHOR_BOTTOM)
            )

        // The camera centres on the same coordinates over 1000 ms.
        mapboxMap.easeCamera(
            CameraUpdateFactory.newLatLng(
                LatLng(
                    feature.getNumberProperty("lat").toDouble(),
                    feature.getNumberProperty("lng").toDouble()
                )
            ),
            1000
        )
    }
}

/**
 * Shows the mandatory-field string at full width with 4 dp padding, in the theme's error colour
 * and h5 style.
 */
@Composable
fun MissingFieldComponent(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(id = R.string.generic_mandatory_field),
        modifier =
        modifier
            .fillMaxWidth()
            .padding(4.dp),
        color = AppTheme.colors.error,
        style = AppTheme.typography.h5
    )
}
