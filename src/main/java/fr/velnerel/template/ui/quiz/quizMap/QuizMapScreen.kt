/*
 * Shows a full-screen map in quiz mode. It copies the given map component, swaps in fresh filters,
 * no content and type-based markers, and enables a quiz that keeps only the incoming marker icon
 * and color. The result goes to MapBoxMap with the Hilt-provided view model.
 */
package fr.velnerel.template.ui.quiz.quizMap

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import fr.velnerel.template.templatedata.enums.MapContent
import fr.velnerel.template.templatedata.enums.MapMarkerType
import fr.velnerel.template.templatedata.ext.valueName
import fr.velnerel.template.templatedata.vo.Filter
import fr.velnerel.template.templatedata.vo.MapComponent
import fr.velnerel.template.templatedata.vo.QuizConfiguration
import fr.velnerel.template.ui.openexplore.map.MapViewModel
import fr.velnerel.template.ui.openexplore.map.mapbox.MapBoxMap

@Composable
fun QuizMapScreen(
    onBackPressed: () -> Unit,
    mapComponent: MapComponent,
    mapboxToken: String,
    model: MapViewModel = hiltViewModel()
) {
    // Built anew on every recomposition, so any filters carried by mapComponent are discarded.
    val filters = Filter()
    // If mapComponent.quiz is null, both marker values become null while quizEnabled stays true.
    val component = mapComponent.copy(
        filters = filters,
        content = MapContent.NONE,
        marker = MapMarkerType.TYPE.valueName,
        quiz = QuizConfiguration(
            quizEnabled = true,
            markerFontAwesomeIcon = mapComponent.quiz?.markerFontAwesomeIcon,
            markerBackgroundColor = mapComponent.quiz?.markerBackgroundColor
        )
    )

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Null goToDetailScreen gives MapBoxMap no detail-navigation callback.
        MapBoxMap(
            mapComponent = component,
            mapboxToken = mapboxToken,
            goToDetailScreen = null,
            mapViewModel = model
        )
    }
}
