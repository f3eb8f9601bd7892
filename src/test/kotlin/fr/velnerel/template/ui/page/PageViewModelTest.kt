/*
 * Exercises PageViewModel against a real PageRepository built from DataHost's api, page DAO and
 * data store, with DataHost's server behind the api. awaitState suspends on the model's state
 * until a state matches, and fails after 10 seconds. Each test waits for the model's own first
 * load before acting on it. The second test fills the database with one fetch and then shuts the
 * server down. It expects the model to go to Error, then reach Loaded with the stored pages on a
 * later fetch.
 */
package fr.velnerel.template.ui.page

import fr.velnerel.template.DataHost
import fr.velnerel.template.data.repository.PageRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PageViewModelTest {

    @get:Rule
    val data = DataHost()
    private val server = data.server
    private val repository = PageRepository(data.api, data.db.pageDao(), data.dataStore)

    /**
     * withTimeout turns a state that never comes into a TimeoutCancellationException instead of a
     * hung test. first(predicate) returns the first emitted state that matches.
     */
    private suspend fun PageViewModel.awaitState(predicate: (PageViewModel.State) -> Boolean) = withTimeout(10_000) { state.first(predicate) }

    @Test
    fun `a page is shown by its id or its tag with its pictures`() = runBlocking {
        val model = PageViewModel(repository)
        // Lets the initial load settle before fetchPageById, so the fetches do not race it.
        model.awaitState { it is PageViewModel.State.Loaded }

        model.fetchPageById("page-about")
        val page = withTimeout(10_000) { model.pageById.first() }
        model.fetchPageByTag("tos")
        val tagged = withTimeout(10_000) { model.pageByTag.first() }

        assertEquals("À propos", page.page.title)
        // medias is nullable. !! fails the test with a NullPointerException if the page came
        // without pictures.
        assertEquals(listOf("media-about"), page.medias!!.map { it.id })
        assertEquals("page-tos", tagged.page.id)
    }

    @Test
    fun `without the server the first load fails, and a later one shows the stored pages`() = runBlocking {
        // Runs while the server is still up, so the database holds the pages the model can fall
        // back on afterwards.
        repository.fetchPages()
        server.shutdown()

        val model = PageViewModel(repository)
        model.awaitState { it == PageViewModel.State.Error }
        // The test expects this later fetch to move the model from Error to Loaded, with the four
        // pages stored by fetchPages.
        model.fetchPageById("page-tos")

        val loaded = model.awaitState { it is PageViewModel.State.Loaded } as PageViewModel.State.Loaded
        assertEquals(4, loaded.pages.size)
    }
}
