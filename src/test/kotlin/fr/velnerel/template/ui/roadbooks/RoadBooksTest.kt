/*
 * Checks the road book repository and list view model against shared test data. A user signs in
 * and road books are created through the repository, with start and end times relative to now. The
 * results are then read back, either as list state or as stored steps.
 */
package fr.velnerel.template.ui.roadbooks

import fr.velnerel.template.DataHost
import fr.velnerel.template.data.repository.RoadBookRepository
import fr.velnerel.template.data.vo.Point
import fr.velnerel.template.data.vo.RoadBook
import fr.velnerel.template.model.TopAppBarIconManager
import fr.velnerel.template.ui.roadbooks.roadBooksList.RoadBookListViewModel
import fr.velnerel.template.ui.roadbooks.roadBooksList.RoadBookListViewModel.RoadBookListState
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The rule the road book list rests on, against the stub server: the signed-in user's road books sorted into past,
 * current and upcoming trips.
 */
@RunWith(RobolectricTestRunner::class)
class RoadBooksTest {

    @get:Rule
    val data = DataHost()
    private val userRepository = data.userRepository
    private val roadBookRepository =
        RoadBookRepository(data.loggedApi, data.dataStore, data.db.roadBookDao(), data.db.pointDao(), data.db.roadBookStepDao())

    /**
     * Builds a fresh view model on each call and blocks until its first state other than Loading,
     * failing with a timeout after 10 seconds.
     */
    private fun listState(): RoadBookListState = runBlocking {
        val model = RoadBookListViewModel(TopAppBarIconManager(), roadBookRepository, userRepository)
        withTimeout(10_000) { model.roadBooks.first { it != RoadBookListState.Loading } }
    }

    private suspend fun createRoadBook(name: String, startInDays: Long, endInDays: Long): RoadBook {
        // Times are whole seconds since the epoch, so startInDays = -10 and endInDays = -8 give a
        // trip from now - 864000 to now - 691200.
        val now = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        return roadBookRepository.createRoadBook(
            "rbconf-1", name, "", "normal", now + TimeUnit.DAYS.toSeconds(startInDays), now + TimeUnit.DAYS.toSeconds(endInDays),
            5, "intermediate", Point("point-2")
        )!!
    }

    @Test
    fun signedInUsersRoadBooksAreSortedIntoPastCurrentAndUpcoming() {
        runBlocking {
            // The three date ranges ended 8 days ago, span now, and begin in 8 days, so each falls
            // into exactly one list.
            userRepository.signIn("demo", "demo1234")
            createRoadBook("Passé", -10, -8)
            createRoadBook("En cours", -1, 1)
            createRoadBook("À venir", 8, 10)
        }

        val state = listState() as RoadBookListState.Success

        assertEquals(listOf("Passé"), state.oldRoadBooks.map { it.name })
        assertEquals(listOf("En cours"), state.currentRoadBooks.map { it.name })
        assertEquals(listOf("À venir"), state.futuresRoadBooks.map { it.name })
    }

    @Test
    fun theStepsOfAnotherRoadBookStayStored() = runBlocking {
        userRepository.signIn("demo", "demo1234")
        val first = createRoadBook("Premier", 1, 2)
        val second = createRoadBook("Second", 3, 4)
        // The first road book's step is read before the second's steps are fetched, and the lookup
        // by id afterwards shows it is still stored.
        val step = roadBookRepository.getRoadBooksSteps(first.id).first()

        roadBookRepository.getRoadBooksSteps(second.id)

        assertEquals(step.id, roadBookRepository.getRoadBooksStep(step.id).id)
    }
}
