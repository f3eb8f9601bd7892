/*
 * Runs the point and quiz creators on a style from `loadedStyle`, then reads back the GeoJSON
 * sources and layers they add. Icons come from images already added to the style, so each test
 * chooses which types have one.
 */
package fr.velnerel.template.ui.openexplore.map

import android.content.Context
import android.graphics.Bitmap
import androidx.test.core.app.ApplicationProvider
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import fr.velnerel.template.data.vo.Point
import fr.velnerel.template.data.vo.Quiz
import fr.velnerel.template.templatedata.enums.MapMarkerType
import fr.velnerel.template.templatedata.enums.MapMode
import fr.velnerel.template.utils.mapbox.MapboxPointCreator
import fr.velnerel.template.utils.mapbox.MapboxQuizCreator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The points and quizzes of the map as GeoJSON features of the style, with the icon of their type.
 */
@RunWith(RobolectricTestRunner::class)
class MapboxPointCreatorTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun pointsBecomeFeaturesWithTheIconOfTheirFirstLoadedTypeAndZeroPointsAreLeftOut() {
        val style = loadedStyle(context)
        // Only the museum type gets an image in the style.
        style.addImage("museum", Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        // Fort's first type, park, has no image, so its icon must come from its second type;
        // Lake's only type has no image; Nowhere sits at 0, 0.
        val points = listOf(
            Point("p1", latitude = 45.1, longitude = 5.7, name = "Fort", typesId = listOf("park", "museum")),
            Point("p2", latitude = 45.2, longitude = 5.8, name = "Lake", typesId = listOf("lake")),
            Point("p3", latitude = 0.0, longitude = 0.0, name = "Nowhere", typesId = listOf("museum")),
        )

        MapboxPointCreator().createPoints(points, style, MapMarkerType.TYPE, MapMode.CLUSTER)

        val features = (style.getSource("points") as GeoJsonSource).querySourceFeatures(null)
        // The point at 0, 0 is left out of the source.
        assertEquals(listOf("p1", "p2"), features.map { it.getStringProperty("id") })
        // Lake falls back to the default marker image.
        assertEquals(listOf("museum", "default_marker"), features.map { it.getStringProperty("image") })
        // The coordinates are also stored as number properties; a delta of 0 requires them
        // exactly.
        assertEquals(45.1, features[0].getNumberProperty("lat").toDouble(), 0.0)
        assertEquals(5.7, features[0].getNumberProperty("lng").toDouble(), 0.0)
        // The cast fails unless the unclustered layer is a symbol layer; cluster mode also adds a
        // first cluster layer.
        assertNotNull(style.getLayer("unclustered-points") as SymbolLayer)
        assertNotNull(style.getLayer("cluster-0"))
    }

    @Test
    fun quizzesWithCoordinatesBecomeFeaturesOfTheirOwnSource() {
        val style = loadedStyle(context)
        val quizzes = listOf(
            Quiz(id = "q1", name = "Birds", latitude = 45.3, longitude = 5.9),
            Quiz(id = "q2", name = "Nowhere"),
        )

        MapboxQuizCreator().createQuiz(quizzes, style, MapMarkerType.COLORED, MapMode.NORMAL)

        val features = (style.getSource("quizzes") as GeoJsonSource).querySourceFeatures(null)
        assertEquals(listOf("q1"), features.map { it.getStringProperty("id") })
        // With the coloured marker type, the image property is "marker_type".
        assertEquals("marker_type", features.single().getStringProperty("image"))
        assertNotNull(style.getLayer("unclustered-quizzes"))
    }
}
