/*
 * Drives a map screen by loading points, trails, types and quizzes once, turning types into map
 * images and trails into lines, and publishing the result as one MapState that starts as Loading
 * and ends as Loaded or Error. Building that state also fills the track data, which
 * calculateElevation later flattens into a single coordinate list. A quiz fetch is tried before
 * the load, and if it fails the error is logged and loading goes on. The other methods read colors
 * and filters from injected managers or hand trail drawing to the trail manager inside
 * viewModelScope.
 */
package fr.velnerel.template.ui.openexplore.map

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.mapbox.mapboxsdk.maps.Style
import com.mapbox.mapboxsdk.plugins.annotation.LineManager

import dagger.hilt.android.lifecycle.HiltViewModel

import fr.velnerel.template.data.repository.PointRepository
import fr.velnerel.template.data.repository.QuizRepository
import fr.velnerel.template.data.repository.TrailRepository
import fr.velnerel.template.data.repository.TypeRepository
import fr.velnerel.template.data.vo.Point
import fr.velnerel.template.data.vo.PointWithDetails
import fr.velnerel.template.data.vo.Type
import fr.velnerel.template.model.FilterManager
import fr.velnerel.template.model.TopAppBarIconManager
import fr.velnerel.template.model.TrailsObjects
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.ImageManager
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.TrailManager
import fr.velnerel.template.utils.ElevationData
import fr.velnerel.template.utils.TemplateManager
import fr.velnerel.template.utils.calculateElevation

import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import timber.log.Timber

@HiltViewModel
class MapViewModel @Inject constructor(
    private val pointRepository: PointRepository,
    private val typeRepository: TypeRepository,
    private val trailRepository: TrailRepository,
    private val quizRepository: QuizRepository,
    val topAppBarIconManager: TopAppBarIconManager,
    private val templateManager: TemplateManager,
    private val filterManager: FilterManager,
    private val imageManager: ImageManager,
    private val trailManager: TrailManager,
) : ViewModel() {
    /**
     * Created on first access and reused after that; mapScreenState does not read this property
     * and calls watchPoints itself.
     */
    val pointsFlow: Flow<List<PointWithDetails>> by lazy { pointRepository.watchPoints() }

    val typesFlow: Flow<List<Type>> by lazy { typeRepository.watchTypes() }

    /**
     * Stays empty until mapScreenState has loaded. After that, the outer list holds exactly one
     * inner list, built by getTrackData.
     */
    private val _trackDataList = MutableStateFlow<List<List<TrackData>>>(emptyList())
    val trackDataList: StateFlow<List<List<TrackData>>>
        get() = _trackDataList

    private val _elevationData = MutableStateFlow<ElevationData?>(null)
    val elevationData: StateFlow<ElevationData?>
        get() = _elevationData

    /**
     * With WhileSubscribed, the load starts when the first collector arrives and stops when the
     * last one leaves, and a new subscription runs it again. Each repository is read with
     * firstOrNull, so the state is a snapshot and does not follow later changes.
     */
    val mapScreenState: StateFlow<MapState> by lazy {
        flow<MapState> {
            try {
                // firstOrNull gives null if a flow completes without emitting, and those nulls are
                // passed on to the managers and to MapState.Loaded.
                val points = pointRepository.watchPoints().firstOrNull()
                val trails = trailRepository.watchTrails().firstOrNull()
                val types = typeRepository.watchTypes().firstOrNull()
                val quizzes = quizRepository.watchQuizzesForMap().firstOrNull()

                val typesCustom = imageManager.createTypesImages(types = types)
                val trailsCustom = trailManager.getGpxTrailLinesForMapBox(trails)
                // This launches its own coroutine, so Loaded can be emitted before trackDataList
                // is updated.
                initTrackData(trailsCustom)
                emit(
                    MapState.Loaded(
                        types = types,
                        points = points,
                        quizzes = quizzes,
                        images = typesCustom,
                        trailData = trailsCustom,
                    )
                )
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that stopping the subscription is not reported as an
                // Error state.
                throw e
            } catch (e: Exception) {
                Timber.e(e)
                emit(MapState.Error)
            }
        }.onStart {
            try {
                // This runs before the load body starts, and any failure other than cancellation
                // is only logged, so loading still goes ahead.
                quizRepository.fetchAndGetQuizzes()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e(e)
            }
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(),
            MapState.Loading,
        )
    }

    fun getFilteredTypesId(componentId: String): List<String>? {
        return filterManager.getFilteredTypesId(componentId)
    }

    fun getClusterColor(): String? {
        return templateManager.template.style?.mapClusterColor
    }

    fun getTrailColor(): String? {
        return templateManager.template.style?.mapTrailColor
    }

    /**
     * Only the first element of each pair is read. For example, two GPX entries giving 1 and 2
     * segments plus one GeoJSON entry giving 1 segment produce a single inner list of 4 TrackData,
     * with the GPX segments first.
     */
    fun getTrackData(trailsLines: TrailsObjects): List<List<TrackData>> {
        val gpxData = mutableListOf<TrackData>()
        trailsLines.gpxs.forEach {
            gpxData.addAll(trailManager.generateLatLngFromGPX(it.first).map { latLngs ->
                TrackData(latLngs)
            })
        }

        val geojsonsData = mutableListOf<TrackData>()
        trailsLines.geojsons.forEach {
            geojsonsData.addAll(trailManager.generateLatLngFromGeojson(it.first).map { latLngs ->
                TrackData(latLngs)
            })
        }

        return listOf(gpxData + geojsonsData)
    }

    fun initTrackData(trailsLines: TrailsObjects) {
        viewModelScope.launch {
            _trackDataList.emit(getTrackData(trailsLines))
        }
    }

    /**
     * trackDataList is read when the coroutine runs, so before track data is set this works on an
     * empty list. All segments are joined end to end before the elevation is computed.
     */
    fun calculateElevation(startPoint: Point, endPoint: Point) {
        viewModelScope.launch {
            val latLngList = trackDataList.value.flatten().map { it.latLngs }.flatten()
            val elevationData = latLngList.calculateElevation(startPoint, endPoint)
            _elevationData.emit(elevationData)
        }
    }

    fun createTrails(
        trailData: TrailsObjects?,
        style: Style,
        lineManager: LineManager,
        defaultHexTrailColor: String,
        trailColorCustomTag: String?,
    ): Job {
       // Both creators get this coroutine as their scope, so work they start in it is cancelled
       // together with the returned Job. GPX trails are created before GeoJSON trails, and a null
       // trailData passes empty lists.
       return viewModelScope.launch {
            val gpxList = trailData?.gpxs ?: emptyList()
            trailManager.createGpxTrails(gpxList, lineManager, defaultHexTrailColor, trailColorCustomTag, this)

            val geojsonList = trailData?.geojsons ?: emptyList()
            trailManager.createGeojsonTrails(geojsonList, style, lineManager, defaultHexTrailColor, trailColorCustomTag, this)
        }
    }
}
