package fr.velnerel.template.ui.reports

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import fr.velnerel.stubs.StubServer
import fr.velnerel.template.data.db.TemplateDb
import fr.velnerel.template.data.di.NetworkModule
import fr.velnerel.template.data.repository.ReportsRepository
import fr.velnerel.template.data.repository.UserRepository
import fr.velnerel.template.data.rest.AuthInterceptor
import fr.velnerel.template.data.rest.LangInterceptor
import fr.velnerel.template.data.utils.AuthManager
import fr.velnerel.template.data.utils.OXDataStore
import fr.velnerel.template.model.TopAppBarIconManager
import fr.velnerel.template.ui.reports.createReportScreen.CreateReportViewModel
import fr.velnerel.template.ui.reports.detail.ReportDetailViewModel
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The report view models against the stub server, through the app's repositories, Retrofit clients and Room database.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ReportViewModelsTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = StubServer().start(0)
    private val db = TemplateDb.databaseBuilder(context).build()
    private val dataStore = OXDataStore(context)
    private lateinit var reportsRepository: ReportsRepository
    private lateinit var subjectId: String

    @Before
    fun setUp() = runBlocking {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val url = server.apiUrl.toHttpUrl()
        val api = NetworkModule.provideApi(url, NetworkModule.okHttp(NetworkModule.standardOkHttpBuilder(context, LangInterceptor())))
        val authManager = AuthManager(dataStore, api, db.quizDao(), db.favoriteDao(), db.achievementsDao(), db.roadBookDao())
        val loggedApi = NetworkModule.provideLoggedApi(
            url, NetworkModule.okHttpLogged(NetworkModule.standardOkHttpBuilder(context, LangInterceptor()), AuthInterceptor(authManager))
        )
        dataStore.appId(server.appId)
        authManager.logOut()
        UserRepository(api, loggedApi, authManager, db.userDao(), dataStore).signIn("demo", "demo1234")
        reportsRepository = ReportsRepository(api, loggedApi, dataStore, db.reportDao(), db.reportSubjectsDao(), db.userDao())
        reportsRepository.fetchReportsSubjects()
        subjectId = reportsRepository.watchReportSubjects().first().first().id
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        db.close()
        server.shutdown()
    }

    @Test
    fun emptyTitleOrDescriptionIsRefusedBeforeAnyPost() = runBlocking {
        val viewModel = CreateReportViewModel(reportsRepository, TopAppBarIconManager())
        fun state() = viewModel.reportScreenState.value as CreateReportViewModel.State.Screen

        viewModel.postReport(" ", subjectId, "Sur le sentier", null).join()
        assertEquals(true to false, state().isInvalidTitle to state().isInvalidDescription)

        viewModel.postReport("Arbre tombé", subjectId, "", null).join()
        assertEquals(false to true, state().isInvalidTitle to state().isInvalidDescription)

        assertTrue(server.reports.isEmpty())
    }

    @Test
    fun unknownReportGivesTheErrorState() = runBlocking {
        val viewModel = ReportDetailViewModel(TopAppBarIconManager(), SavedStateHandle(mapOf("reportId" to "nope")), reportsRepository)

        assertEquals(
            ReportDetailViewModel.State.Error,
            withTimeout(10_000) { viewModel.reportScreenState.first { it !is ReportDetailViewModel.State.OnLoading } }
        )
    }
}
