/*
 * Loads the gallery's points once and exposes the outcome as a StateFlow of Loading, Loaded or
 * Error. The flow emits Loading, asks the repository to fetch points, then takes only the first
 * list from its watch stream. Later changes to the stored points therefore do not reach this
 * state.
 */
package fr.velnerel.template.ui.gallery

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import fr.velnerel.template.data.repository.PointRepository
import fr.velnerel.template.data.vo.PointWithDetails
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

@HiltViewModel
class GalleryScreenViewModel @Inject constructor(internal val pointRepository: PointRepository) :
    ViewModel() {

    /**
     * lazy builds the flow on first access. WhileSubscribed stops the upstream when the last
     * collector leaves, and a later subscriber reruns the fetch.
     */
    val state: StateFlow<GalleryState> by lazy {
        flow {
            emit(GalleryState.Loading)
            try {
                // Refresh the points, then emit the first stored snapshot
                pointRepository.fetchPoints()
                val points = pointRepository.watchPoints().first()
                emit(GalleryState.Loaded(points = points))
            } catch (cancellationException: CancellationException) {
                throw cancellationException
            } catch (exception: Exception) {
                Timber.e(exception)
                emit(GalleryState.Error)
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = GalleryState.Loading
        )
    }

    sealed interface GalleryState {
        object Loading : GalleryState
        class Loaded(val points: List<PointWithDetails>) : GalleryState
        object Error : GalleryState
    }
}
