package fr.velnerel.template.ui.page

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import fr.velnerel.stubs.StubServer
import fr.velnerel.template.data.db.TemplateDb
import fr.velnerel.template.data.di.NetworkModule
import fr.velnerel.template.data.repository.PageRepository
import fr.velnerel.template.data.rest.LangInterceptor
import fr.velnerel.template.data.utils.OXDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PageViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = StubServer().start(0)
    private val db = TemplateDb.databaseBuilder(context).build()
    private lateinit var repository: PageRepository

    @Before
    fun setUp() = runBlocking {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val dataStore = OXDataStore(context)
        dataStore.appId(server.appId)
        val api = NetworkModule.provideApi(
            server.apiUrl.toHttpUrl(), NetworkModule.okHttp(NetworkModule.standardOkHttpBuilder(context, LangInterceptor()))
        )
        repository = PageRepository(api, db.pageDao(), dataStore)
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        db.close()
        server.shutdown()
    }

    private suspend fun PageViewModel.awaitState(predicate: (PageViewModel.State) -> Boolean) = withTimeout(10_000) { state.first(predicate) }

    @Test
    fun `a page is shown by its id or its tag with its pictures`() = runBlocking {
        val model = PageViewModel(repository)
        model.awaitState { it is PageViewModel.State.Loaded }

        model.fetchPageById("page-about")
        val page = withTimeout(10_000) { model.pageById.first() }
        model.fetchPageByTag("tos")
        val tagged = withTimeout(10_000) { model.pageByTag.first() }

        assertEquals("À propos", page.page.title)
        assertEquals(listOf("media-about"), page.medias!!.map { it.id })
        assertEquals("page-tos", tagged.page.id)
    }

    @Test
    fun `without the server the first load fails, and a later one shows the stored pages`() = runBlocking {
        repository.fetchPages()
        server.shutdown()

        val model = PageViewModel(repository)
        model.awaitState { it == PageViewModel.State.Error }
        model.fetchPageById("page-tos")

        val loaded = model.awaitState { it is PageViewModel.State.Loaded } as PageViewModel.State.Loaded
        assertEquals(4, loaded.pages.size)
    }
}
