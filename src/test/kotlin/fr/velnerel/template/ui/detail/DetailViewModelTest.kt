/*
 * Tests the detail view model's comment rules by building it by hand on DataHost's repositories,
 * Room database and data store, against the stub server. setUp fetches points and types first so
 * that point-1 can be found. Each test then prepares the comment configuration and signs in, waits
 * for the model to leave Loading, and posts comments. eventOf subscribes to commentEvent before it
 * triggers the post, so the event the post produces is captured.
 */
package fr.velnerel.template.ui.detail

import androidx.lifecycle.SavedStateHandle
import fr.velnerel.template.DataHost
import fr.velnerel.template.data.repository.ConfigRepository
import fr.velnerel.template.data.repository.FavoritesRepository
import fr.velnerel.template.data.repository.NewsRepository
import fr.velnerel.template.data.repository.PointRepository
import fr.velnerel.template.data.repository.TrailRepository
import fr.velnerel.template.data.repository.TypeRepository
import fr.velnerel.template.data.vo.CommentConfig
import fr.velnerel.template.data.vo.Config
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.ImageManager
import fr.velnerel.template.ui.openexplore.map.mapbox.managers.TrailManager
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * DetailViewModel with the app's repositories, Room database and data store, against the stub server.
 */
@RunWith(RobolectricTestRunner::class)
class DetailViewModelTest {

    @get:Rule
    val data = DataHost()
    private val server = data.server
    private val dataStore = data.dataStore
    private val userRepository = data.userRepository
    private val pointRepository = PointRepository(data.loggedApi, data.api, data.db.pointDao(), dataStore)
    private val typeRepository = TypeRepository(data.api, data.db.typeDao(), dataStore)
    private val configRepository = ConfigRepository(data.api, dataStore)
    private val newsRepository = NewsRepository(data.loggedApi, data.api, data.db.newsDao(), dataStore)
    private val trailRepository = TrailRepository(data.api, data.loggedApi, data.db.trailDao(), dataStore)

    /**
     * The test hands the id and type to the model through the keys "detailId" and "detailType" of
     * its saved state.
     */
    private fun model(id: String, type: DetailType) = DetailViewModel(
        pointRepository, newsRepository, trailRepository, typeRepository, userRepository,
        FavoritesRepository(data.db.favoriteDao()), ImageManager(data.context),
        SavedStateHandle(mapOf("detailId" to id, "detailType" to type)), configRepository, dataStore, TrailManager(data.context)
    )

    @Before
    fun setUp() = runBlocking {
        // The fetched points and types land in the database before any model reads them.
        pointRepository.fetchPoints()
        typeRepository.fetchTypes()
    }

    /**
     * Waits up to ten seconds for the first state other than Loading. A model that never loads
     * fails the test with a timeout.
     */
    private fun DetailViewModel.loaded() = runBlocking { withTimeout(10_000) { detailScreenState.first { it != DetailState.Loading } } }

    private fun DetailViewModel.eventOf(action: DetailViewModel.() -> Unit): CommentEvent = runBlocking {
        // UNDISPATCHED runs the collector at once, up to its first suspension, so it is already
        // waiting on commentEvent when action runs. A plain async would start only after action
        // had returned.
        val event = async(start = CoroutineStart.UNDISPATCHED) { commentEvent.first() }
        action()
        withTimeout(10_000) { event.await() }
    }

    @Test
    fun `a signed-in user comments once where the configuration allows one comment per user`() {
        runBlocking {
            configRepository.fetchConfig()
            userRepository.signIn("demo", "demo1234")
        }
        val detail = model("point-1", DetailType.POINT).apply { loaded() }

        // With the server's configuration, a first comment with a rating is posted without any
        // validation step.
        assertEquals(CommentEvent.CommentPostedWithoutValidation, detail.eventOf { postComment("Superbe", "point-1", 4f) })
        // A second comment by the same user on the same point is refused, and only the first one
        // reaches the server.
        assertEquals(CommentEvent.CommentAlreadyExist, detail.eventOf { postComment("Encore", "point-1", null) })
        assertEquals(listOf("Superbe"), server.comments.map { it.comment })
    }

    @Test
    fun `a configuration asking for a rating and a validation gives their messages`() {
        runBlocking {
            // The configuration is written straight into the data store: a text is optional, a
            // rating is required, a validation is required, and several comments are allowed.
            dataStore.config(Config(CommentConfig(commentNeeded = false, commentValidation = true, multiComment = true, noteNeeded = true)))
            userRepository.signIn("demo", "demo1234")
        }
        val detail = model("point-1", DetailType.POINT).apply { loaded() }

        // A missing rating is refused, and the next post with a rating of 3 is accepted with a
        // message about validation.
        assertEquals(CommentEvent.CommentNoteNeeded, detail.eventOf { postComment("Superbe", "point-1", null) })
        assertEquals(CommentEvent.CommentPosted, detail.eventOf { postComment("Bien", "point-1", 3f) })
    }

    @Test
    fun `a comment that cannot reach the server gives the comment error`() {
        runBlocking {
            configRepository.fetchConfig()
            userRepository.signIn("demo", "demo1234")
        }
        val detail = model("point-1", DetailType.POINT).apply { loaded() }
        // The server is shut down only after the model has loaded, so the failure hits the post
        // alone.
        server.shutdown()

        assertEquals(CommentEvent.CommentError, detail.eventOf { postComment("Superbe", "point-1", 4f) })
    }
}
