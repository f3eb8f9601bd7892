/*
 * Tests the gallery view model on points fetched from the stub server, and its error state once
 * the server is stopped. Each state read builds a new view model and waits up to ten seconds for
 * its first state other than Loading.
 */
package fr.velnerel.template.ui.gallery

import fr.velnerel.template.DataHost
import fr.velnerel.template.data.repository.PointRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The gallery's points, fetched from the stub server, and its error state when the server cannot be reached.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryScreenViewModelTest {

    @get:Rule
    val data = DataHost()
    private val pointRepository = PointRepository(data.loggedApi, data.api, data.db.pointDao(), data.dataStore)

    /**
     * A new view model per call, so each call starts its own fetch.
     */
    private fun loadedState() = runBlocking {
        withTimeout(10_000) {
            GalleryScreenViewModel(pointRepository).state.first { it != GalleryScreenViewModel.GalleryState.Loading }
        }
    }

    @Test
    fun `the gallery gets the fetched points with their pictures, and the error state without the server`() {
        val loaded = loadedState() as GalleryScreenViewModel.GalleryState.Loaded
        assertEquals(6, loaded.points.size)
        // Seven pictures over the six points, because one point has two. A point without a picture
        // list counts as none.
        assertEquals(7, loaded.points.flatMap { it.images.orEmpty() }.size)

        // Only the view model built after the shutdown sees the server gone, and its first settled
        // state is Error.
        data.server.shutdown()
        assertEquals(GalleryScreenViewModel.GalleryState.Error, loadedState())
    }
}
