/*
 * Tests CreateReportViewModel and ReportDetailViewModel on a ReportsRepository built from
 * DataHost's clients, database and data store. setUp signs demo in, fetches the report subjects
 * and keeps the first one's id, so each test has a real subject to use. One test checks that a
 * blank title or an empty description sets the matching invalid flag and posts nothing. The other
 * checks that an unknown report id ends in the Error state.
 */
package fr.velnerel.template.ui.reports

import androidx.lifecycle.SavedStateHandle
import fr.velnerel.template.DataHost
import fr.velnerel.template.data.repository.ReportsRepository
import fr.velnerel.template.model.TopAppBarIconManager
import fr.velnerel.template.ui.reports.createReportScreen.CreateReportViewModel
import fr.velnerel.template.ui.reports.detail.ReportDetailViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The report view models against the stub server, through the app's repositories, Retrofit clients and Room database.
 */
@RunWith(RobolectricTestRunner::class)
class ReportViewModelsTest {

    @get:Rule
    val data = DataHost()
    private val server = data.server
    private val reportsRepository =
        ReportsRepository(data.api, data.loggedApi, data.dataStore, data.db.reportDao(), data.db.reportSubjectsDao(), data.db.userDao())
    private lateinit var subjectId: String

    @Before
    fun setUp() = runBlocking {
        data.userRepository.signIn("demo", "demo1234")
        reportsRepository.fetchReportsSubjects()
        // The first first() takes the first list the flow emits, the second its first subject. It
        // throws if that list is empty.
        subjectId = reportsRepository.watchReportSubjects().first().first().id
    }

    @Test
    fun emptyTitleOrDescriptionIsRefusedBeforeAnyPost() = runBlocking {
        val viewModel = CreateReportViewModel(reportsRepository, TopAppBarIconManager())
        // The cast fails if the model is not in its Screen state after a post.
        fun state() = viewModel.reportScreenState.value as CreateReportViewModel.State.Screen

        // join waits for the posting job, so the state is read after validation. A single space
        // counts as an invalid title, and only the title flag is set.
        viewModel.postReport(" ", subjectId, "Sur le sentier", null).join()
        assertEquals(true to false, state().isInvalidTitle to state().isInvalidDescription)

        // With a valid title and an empty description, only the description flag is set.
        viewModel.postReport("Arbre tombé", subjectId, "", null).join()
        assertEquals(false to true, state().isInvalidTitle to state().isInvalidDescription)

        assertTrue(server.reports.isEmpty())
    }

    @Test
    fun unknownReportGivesTheErrorState() = runBlocking {
        // The detail model reads the id from SavedStateHandle under reportId, and nope names no
        // report.
        val viewModel = ReportDetailViewModel(TopAppBarIconManager(), SavedStateHandle(mapOf("reportId" to "nope")), reportsRepository)

        assertEquals(
            ReportDetailViewModel.State.Error,
            withTimeout(10_000) { viewModel.reportScreenState.first { it !is ReportDetailViewModel.State.OnLoading } }
        )
    }
}
