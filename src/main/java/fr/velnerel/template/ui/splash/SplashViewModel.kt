/*
 * Runs the splash screen's startup load: it fetches points, trails, types and config in parallel
 * through their repositories, then saves each trail's GPX and GeoJSON text into app-private files,
 * then emits LoadingDone on a shared flow. The UI collects events and calls fetch with a Context
 * for file output. Failures other than cancellation are only logged, so LoadingDone follows
 * success and failure alike.
 */
package fr.velnerel.template.ui.splash

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import fr.velnerel.template.data.repository.ConfigRepository
import fr.velnerel.template.data.repository.PointRepository
import fr.velnerel.template.data.repository.TrailRepository
import fr.velnerel.template.data.repository.TypeRepository
import fr.velnerel.template.data.vo.Trail

import java.io.OutputStreamWriter
import java.net.URL

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import timber.log.Timber

@HiltViewModel
class SplashViewModel @Inject constructor(
    private val pointRepository: PointRepository,
    private val trailRepository: TrailRepository,
    private val typeRepository: TypeRepository,
    private val configRepository: ConfigRepository,
) : ViewModel() {

    /**
     * No replay or buffer, so LoadingDone reaches only collectors already subscribed when it is
     * emitted.
     */
    private val _events = MutableSharedFlow<State>()
    /**
     * Read-only view, so only this class can emit.
     */
    val events: SharedFlow<State> by lazy { _events.asSharedFlow() }

    // -----------------------------------------------------------------------------------------------------------------
    // Public methods
    // -----------------------------------------------------------------------------------------------------------------

    fun fetch(context: Context) {
        viewModelScope.launch {
            try {
                val jobs = listOf(
                    async(SupervisorJob()) {
                        pointRepository.fetchPoints()
                    },
                    async(SupervisorJob()) {
                        trailRepository.fetchTrails()
                    },
                    async(SupervisorJob()) {
                        typeRepository.fetchTypes()
                    },
                    async(SupervisorJob()) {
                        configRepository.fetchConfig()
                    },
                )
                // Waits for all four fetches; the first failure is rethrown here, which skips
                // every download.
                jobs.awaitAll()
                // Trails are read only after fetching completes; downloads run one at a time, and
                // a failure stops the remaining ones.
                trailRepository.getTrails().forEach {
                    downloadPathFromURL(context, it.trail)
                }
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Exception) {
                Timber.e(ex)
            } finally {
                // Runs on every exit path, so the splash screen is always released.
                _events.emit(State.LoadingDone)
            }
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Privates methods
    // -----------------------------------------------------------------------------------------------------------------

    private suspend fun downloadPathFromURL(context: Context, trail: Trail) {
        // Blocking network reads and file writes run on the IO dispatcher.
        withContext(Dispatchers.IO) {
            // A null URL is skipped; the file is named by trail id, e.g. id 7 gives "7.gpx", and
            // MODE_PRIVATE replaces an existing file.
            trail.gpx?.let {
                val path = URL(it).readText()
                // An empty response writes nothing.
                if (path.isNotEmpty()) {
                    val outputStreamWriter =
                        OutputStreamWriter(context.openFileOutput("${trail.id}.gpx", Context.MODE_PRIVATE))
                    outputStreamWriter.use { outputStreamWriterRes ->
                        outputStreamWriterRes.write(path)
                    }
                }
            }
            // Same steps for the GeoJSON URL, saved as "<id>.geojson".
            trail.geojson?.let {
                val path = URL(it).readText()
                if (path.isNotEmpty()) {
                    val outputStreamWriter =
                        OutputStreamWriter(context.openFileOutput("${trail.id}.geojson", Context.MODE_PRIVATE))
                    outputStreamWriter.use { outputStreamWriterRes ->
                        outputStreamWriterRes.write(path)
                    }
                }
            }
        }
    }

}
