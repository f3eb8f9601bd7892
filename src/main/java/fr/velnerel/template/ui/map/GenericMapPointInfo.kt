/*
 * Builds the info card shown for the point selected on the map, from the shared selected-point
 * state, the type list and the last known position. The card's title, type label, distance and
 * image come from that state. A tap either opens the quiz bottom sheet or hands the id and detail
 * type to the navigation callback.
 */
package fr.velnerel.template.ui.map

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.mapbox.mapboxsdk.geometry.LatLng

import fr.velnerel.template.data.utils.Detaillable
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.ui.detail.DetailType
import fr.velnerel.template.ui.openexplore.map.mapbox.MapPointInfo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun AnimatedVisibilityScope.GenericMapPointInfo(
     scope: CoroutineScope,
     modalBottomSheetState: ModalBottomSheetState,
     goToDetailScreen: ((String, DetailType) -> Unit)?,
     selectedPoint: MutableState<Detaillable?>,
     types: List<Type>?,
     lastLatLng: MutableState<LatLng?>,
     selectedDetailScreenType: MutableState<DetailType?>,
     quizId: MutableState<String?>,
) {
    // Type ids with no matching entry in types are dropped, and all are dropped when types is
    // null, so the label can end up empty rather than null.
    val pointTypes = selectedPoint.value?.typesIds?.mapNotNull { typeId ->
        types?.firstOrNull { type ->
            typeId == type.id
        }
    }?.map { type ->
        type.name
    }
    // Names are joined and upper-cased, so ids resolving to "Park" and "Museum" give "PARK-
    // MUSEUM".
    val pointTypeLabel = pointTypes?.joinToString("- ")?.uppercase()
    val name = selectedPoint.value?.name ?: ""
    val typeLabel = pointTypeLabel ?: ""
    // Mapbox distanceTo returns metres, so dividing by 1000 gives kilometres: 2500 m becomes 2.5.
    // The result is null when either the point's location or the last position is unknown.
    val distance = selectedPoint.value?.location?.let { loc ->
        lastLatLng.value?.distanceTo(LatLng(loc.first, loc.second))?.div(1000)
    }
    val imgUrl = selectedPoint.value?.images?.firstOrNull()?.link ?: ""
    MapPointInfo(
        title = name,
        desc = typeLabel,
        distance = distance,
        image = imgUrl,
        onItemClick = {

            val itemDash = selectedDetailScreenType.value ?: return@MapPointInfo
            val id = selectedPoint.value?.id ?: return@MapPointInfo
            when (itemDash) {
                // A click does nothing unless both a detail type and a point id are set.
                DetailType.QUIZ -> {
                    // showQuizSheet suspends while the sheet animates, so it runs in a coroutine
                    // launched on the given scope.
                    scope.launch { showQuizSheet(id, modalBottomSheetState, quizId) }
                }
                else -> {
                    // When goToDetailScreen is null, a click on a non-quiz item is silently
                    // ignored.
                    goToDetailScreen?.invoke(id, itemDash)
                }
            }
        },
    )
}
