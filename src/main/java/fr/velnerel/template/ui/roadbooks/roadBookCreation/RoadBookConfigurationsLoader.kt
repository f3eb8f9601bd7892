/*
 * Fetches road book configurations from the repository and emits one state to the collector. When
 * any configurations exist, it also preselects the first one. The view model's refreshing flag
 * stays true for the whole call.
 */
package fr.velnerel.template.ui.roadbooks.roadBookCreation

import fr.velnerel.template.ui.roadbooks.roadBookCreation.RoadBookCreationViewModel.RoadBookConfigurationState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

private suspend fun RoadBookCreationViewModel.loadRoadBookConfigurations(
    collector: FlowCollector<RoadBookConfigurationState>
) {
    isRefreshing.value = true
    try {
        val result = roadBookRepository.getRoadBookConfigurations()
        collector.emit(
            if (result.size == 1) {
                selectedRoadBookConfiguration.emit(result.first())
                RoadBookConfigurationState.SuccessOne
            } else if (result.isEmpty()) {
                RoadBookConfigurationState.Error
            } else {
                selectedRoadBookConfiguration.emit(result.first())
                RoadBookConfigurationState.Success(
                    configurations = result
                )

            }
        )
    } catch (e: CancellationException) {
        // Cancellation is rethrown so it propagates instead of being reported as Error.
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        collector.emit(RoadBookConfigurationState.Error)
    } finally {
        isRefreshing.value = false
    }
}
