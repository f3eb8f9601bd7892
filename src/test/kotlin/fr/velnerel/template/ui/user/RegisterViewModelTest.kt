/*
 * Checks the register view model's error snackbars against the stub server. A malformed email and
 * a username the server already has each give their own SnackBarState, and neither attempt adds a
 * user, so the seeded demo stays the only one.
 */
package fr.velnerel.template.ui.user

import fr.velnerel.template.DataHost
import fr.velnerel.template.platinium.PlatiniumManager
import fr.velnerel.template.ui.user.register.RegisterViewModel
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The register form's error paths that the register job (UserAccountJobsTest) does not take. */
@RunWith(RobolectricTestRunner::class)
class RegisterViewModelTest {

    @get:Rule
    val data = DataHost()

    /** The first snackbar event that [action] leads to. */
    private fun eventOf(model: RegisterViewModel, action: () -> Unit) = runBlocking {
        // UNDISPATCHED starts collecting at once, up to its first suspension. The collector is
        // therefore already listening when action runs, and an event emitted during action reaches
        // first().
        val event = async(start = CoroutineStart.UNDISPATCHED) { model.snackBarState.first() }
        action()
        withTimeout(10_000) { event.await() }
    }

    @Test
    fun registerTellsAnInvalidEmailAndATakenAccount() {
        val model = RegisterViewModel(data.userRepository, PlatiniumManager(data.context))

        assertEquals(RegisterViewModel.SnackBarState.EmailInvalidError, eventOf(model) { model.register("Jean", "Dupont", "jean", "jean", "secret12") })
        assertEquals(RegisterViewModel.SnackBarState.ConflictError, eventOf(model) { model.register("Jean", "Dupont", "demo", "jean@example.org", "secret12") })
        // Both attempts failed, so the server still has only its seeded demo user.
        assertEquals(listOf("demo"), data.server.users.map { it.username })
    }
}
