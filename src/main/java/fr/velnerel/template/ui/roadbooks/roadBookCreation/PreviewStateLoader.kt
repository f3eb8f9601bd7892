package fr.velnerel.template.ui.roadbooks.roadBookCreation

import com.mapbox.geojson.Point
import fr.velnerel.template.data.vo.RoadBookConfiguration
import fr.velnerel.template.ui.roadbooks.roadBookCreation.RoadBookCreationViewModel.RoadBookPreviewState
import java.util.concurrent.CancellationException
import timber.log.Timber

/**
 * Any missing input or failure yields None rather than an exception, so the preview stream keeps
 * running.
 */
private suspend fun RoadBookCreationViewModel.loadPreviewState(unit: Unit, configuration: RoadBookConfiguration?): RoadBookPreviewState {
    return if (configuration == null) {
        RoadBookPreviewState.None
    } else {
        try {
            val startDateMillis = _startDateState.value
            val endDateMillis = _endDateState.value
            val numberOfKmPerDay = _kmPerDayState.value
            val startPoint = _startPoint.value
            // The preview request needs every user choice; until all four are set, no request is
            // made.
            if (startDateMillis == null || endDateMillis == null || numberOfKmPerDay == null || startPoint == null) {
                RoadBookPreviewState.None
            } else {
                // Dates are kept in milliseconds and sent as whole seconds, e.g. 1700000000999
                // becomes 1700000000.
                val preview = roadBookRepository.getPreview(
                    roadBookConfigurationId = configuration.id,
                    roadBookPathPreference = _directionState.value.type,
                    startTimeSecond = startDateMillis / 1000,
                    endTimeSecond = endDateMillis / 1000,
                    numberOfKmPerDay = numberOfKmPerDay,
                    startPoint = startPoint
                )
                if (preview == null) {
                    RoadBookPreviewState.None
                } else {
                    // The returned GPX is downloaded and turned into trail lines before the state
                    // is built.
                    val curves = trailManager.downloadAndGetGpxTrailLines("roadBookPreview", preview.gpx)
                    // Point.fromLngLat takes longitude first, then latitude.
                    val startPointPreview = Point.fromLngLat(preview.start_point_longitude, preview.start_point_latitude)
                    val endPointPreview = Point.fromLngLat(preview.end_point_longitude, preview.end_point_latitude)
                    RoadBookPreviewState.Success(
                        trail = curves,
                        departPoint = startPointPreview,
                        arrivePoint = endPointPreview
                    )
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine stops instead of being logged and turned
            // into None.
            throw e
        } catch (e: Exception) {
            Timber.e(e)
            RoadBookPreviewState.None
        }
    }
}
