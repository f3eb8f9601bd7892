/*
 * Shared helpers for the push tests that play the part of Firebase and the device. They start the
 * library's Firebase service, hand it a token, force the library's queued WorkManager jobs past
 * their constraints and delays, and poll for results while draining the main looper.
 * registerForPushes is the usual first step once the first screen is shown, and it builds on
 * runQueuedWork and the stub server's registrations.
 */
package fr.velnerel.template.platinium

import android.content.Context
import android.os.Looper
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import fr.velnerel.platinium.service.PlatiniumFirebaseListenerService
import fr.velnerel.platinium.worker.RegisterWorker
import fr.velnerel.stubs.StubServer
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Every test hands in this token and finds its own registration on the stub server by it.
 */
const val TOKEN = "firebase-token"

/** The library's Firebase service, as Firebase's host starts it to hand in a token or a push. */
fun firebaseService(): PlatiniumFirebaseListenerService = Robolectric.setupService(PlatiniumFirebaseListenerService::class.java)

/**
 * Stands in for the device's network and clock: the library's queued unique work [name] (register, mark, location ...)
 * has its network constraint and its initial delay met, so it runs now.
 */
fun runQueuedWork(name: String) {
    val context = ApplicationProvider.getApplicationContext<Context>()
    // The test driver is null unless WorkManager was set up with the testing helper, and the !!
    // then throws here.
    val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
    // Finished work is skipped. Each pending job of that unique name has its constraints and
    // initial delay marked met, so the test executor runs it. An unknown name gives an empty list
    // and does nothing.
    WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().filterNot { it.state.isFinished }.forEach {
        driver.setAllConstraintsMet(it.id)
        driver.setInitialDelayMet(it.id)
    }
}

/** Firebase's host hands the started app its token; the library registers it (and the app's groups) with the server. */
fun AndroidComposeTestRule<*, *>.registerForPushes(server: StubServer) {
    firebaseService().onNewToken(TOKEN)
    runQueuedWork(RegisterWorker.TAG)
    // Polls for up to ten seconds until the stub server holds a registration carrying the token.
    waitUntil(10_000) { server.registrations.any { it.token == TOKEN } }
}

/** Waits for [condition], running what the app posted to its main looper meanwhile (network answers, navigation). */
fun AndroidComposeTestRule<*, *>.waitFor(condition: () -> Boolean) = waitUntil(30_000) {
    // Idling the main looper on every poll lets callbacks the app posted run. Without it, answers
    // posted to the main thread would never land, and the condition would stay false until the
    // thirty-second timeout.
    shadowOf(Looper.getMainLooper()).idle()
    condition()
}
