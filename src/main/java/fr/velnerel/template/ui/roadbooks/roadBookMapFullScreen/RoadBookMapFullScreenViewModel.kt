/*
 * Loads the map data for a road book, or for one of its steps, and publishes it as a state stream
 * for a full-screen map. Callers push ids through setRoadBookIds. For each non-null id pair, the
 * state flow emits Loading, then reads the GPX and the start and end coordinates. For a step it
 * also fetches points. It then builds trail lines and marker bitmaps and emits Loaded, or emits
 * Error. Until ids are set, the state stays at its initial Loading.
 */
package fr.velnerel.template.ui.roadbooks.roadBookMapFullScreen

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.mapbox.geojson.Point
import fr.velnerel.template.data.repository.PointRepository
import fr.velnerel.template.data.repository.RoadBookRepository
import fr.velnerel.template.data.repository.TypeRepository
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.model.TrailsObjects
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.ImageManager
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.TrailManager
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch
import timber.log.Timber

class RoadBookMapFullScreenViewModel @Inject constructor(
    private val roadBookRepository: RoadBookRepository,
    private val trailManager: TrailManager,
    private val typeRepository: TypeRepository,
    private val imageManager: ImageManager,
    private val pointRepository: PointRepository,
) : ViewModel() {

    /**
     * Loaded carries everything the map draws in one value. Error covers both missing data and any
     * non-cancellation exception.
     */
    sealed interface State {
        object Loading : State
        object Error : State
        data class Loaded(
            val trailData: TrailsObjects,
            val startPoint: Point,
            val endPoint: Point,
            val points: List<PointWithDetails>,
            val markerImages: Map<String, Bitmap>,
        ) : State
    }

    /**
     * Starts as null, so state waits through filterNotNull until the first setRoadBookIds call.
     */
    private val roadBookIdsFlow = MutableStateFlow<RoadBookIds?>(null)

    /**
     * With WhileSubscribed, loading stops when no one collects. Because roadBookIdsFlow replays
     * its latest ids, a new subscriber triggers a fresh load.
     */
    val state: StateFlow<State> = roadBookIdsFlow.filterNotNull().transform { roadBookIds ->
        try {
            emit(State.Loading)
            var gpx: String? = null
            var startPoint: Point? = null
            var endPoint: Point? = null
            var listPointsWithDetails: List<PointWithDetails> = emptyList()

            // A null step id shows the whole road book. Only a step supplies points of interest,
            // so for a road book the point list stays empty and no markers are built.
            if (roadBookIds.roadBookStepId == null) {
                // An unknown road book id leaves gpx null, which leads to Error below.
                roadBookRepository.getRoadBookWithId(roadBookIds.roadBookId)?.let { roadBook ->
                    gpx = roadBook.gpx
                    // fromLngLat takes longitude first. Missing coordinates fall back to 0.0
                    // instead of failing the load.
                    startPoint = Point.fromLngLat(
                        roadBook.startPointLongitude ?: .0,
                        roadBook.startPointLatitude ?: .0,
                    )
                    endPoint = Point.fromLngLat(
                        roadBook.endPointLongitude ?: .0,
                        roadBook.endPointLatitude ?: .0,
                    )
                }
            } else {
                roadBookRepository.getRoadBooksStep(roadBookIds.roadBookStepId).let { roadBookStep ->
                    gpx = roadBookStep.gpx
                    startPoint = Point.fromLngLat(
                        roadBookStep.startLongitude ?: .0,
                        roadBookStep.startLatitude ?: .0,
                    )
                    endPoint = Point.fromLngLat(
                        roadBookStep.endLongitude ?: .0,
                        roadBookStep.endLatitude ?: .0,
                    )

                    // firstOrNull takes only the first emission of the watch flow, so later point
                    // changes do not refresh the state. A flow that ends without emitting yields
                    // an empty list.
                    listPointsWithDetails = pointRepository.watchPointsWithListId(
                        listPointsIds = roadBookStep.pointsIds.orEmpty(),
                    ).firstOrNull().orEmpty()
                }
            }

            if (gpx == null || startPoint == null || endPoint == null) {
                emit(State.Error)
            } else {
                // Get Roadbook/RoadbookStep trail lines
                val trailData = trailManager.downloadAndGetGpxTrailLines(
                    trailName = "roadBookMapFullScreen",
                    gpxString = gpx,
                )
                // Get Roadbook/RoadbookStep points icons images
                val typesIdsList = listPointsWithDetails.map { it.point.typesId ?: emptyList() }.flatten()
                // Keeps only the types referenced by some point. Duplicate ids are harmless
                // because the list is used only for contains. For example, points with typesId [a,
                // b] and [b] give [a, b, b], which matches types a and b once each.
                val typesList = typeRepository.getTypes().filter { typesIdsList.contains(it.id) }
                val markerImages = imageManager.createTypesImages(types = typesList)

                emit(
                    State.Loaded(
                        trailData = trailData,
                        startPoint = startPoint!!,
                        endPoint = endPoint!!,
                        points = listPointsWithDetails,
                        markerImages = markerImages,
                    ),
                )
            }
        } catch (e: CancellationException) {
            // Rethrown so that stopping collection is not turned into an Error state.
            throw e
        } catch (e: Exception) {
            // Any other failure, from a repository, the GPX download or image creation, is logged
            // and shown as Error.
            Timber.e(e)
            emit(State.Error)
        }
    }.stateIn(this.viewModelScope, SharingStarted.WhileSubscribed(), State.Loading)

    /**
     * Passing ids equal to the current ones triggers no reload, because a StateFlow ignores equal
     * values.
     */
    fun setRoadBookIds(roadBookId: String, roadBookStepId: String?) {
        this.viewModelScope.launch {
            roadBookIdsFlow.emit(RoadBookIds(roadBookId = roadBookId, roadBookStepId = roadBookStepId))
        }
    }

    /**
     * As a data class it compares both ids by value, which is what lets the StateFlow skip
     * duplicates.
     */
    private data class RoadBookIds(
        val roadBookId: String,
        val roadBookStepId: String?,
    )
}
