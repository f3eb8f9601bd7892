package fr.velnerel.template

import android.util.Log
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import fr.velnerel.stubs.StubServer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.rules.ExternalResource

/**
 * What the app needs around it in its host: the stub server on the port the app's settings name, and WorkManager,
 * which the manifest's start-up provider would set up on a device (Robolectric runs no provider). Put it outside
 * the compose rule, so both are there when MainActivity starts.
 */
class AppHost : ExternalResource() {
    lateinit var server: StubServer

    override fun before() {
        server = StubServer().start(8089)
        WorkManagerTestInitHelper.initializeTestWorkManager(
            ApplicationProvider.getApplicationContext(),
            Configuration.Builder().setMinimumLoggingLevel(Log.DEBUG).setExecutor(SynchronousExecutor()).build()
        )
    }

    override fun after() = server.shutdown()
}

private val hasText = SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)

/** The texts on screen, in drawing order. */
fun AndroidComposeTestRule<*, *>.textsOnScreen(): List<String> =
    onAllNodes(hasText, useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }

/** Waits until the splash has given way to the template's first screen (its tab bar shows). */
fun AndroidComposeTestRule<*, *>.waitForFirstScreen(firstTab: String) =
    waitUntil(30_000) { textsOnScreen().contains(firstTab) }

/** Waits until each of [texts] is a text on screen; fails with the texts on screen. */
fun AndroidComposeTestRule<*, *>.waitForTexts(vararg texts: String, timeoutMillis: Long = 60_000) = try {
    waitUntil(timeoutMillis) { textsOnScreen().containsAll(texts.toList()) }
} catch (e: ComposeTimeoutException) {
    throw AssertionError("${texts.toList()} not in ${textsOnScreen()}", e)
}

/** Posts [json] to the server's REST [path] as its seeded user demo, signed in first as another client would; its answer. */
fun StubServer.postAsDemo(path: String, json: String): JsonObject {
    val client = OkHttpClient()
    fun post(path: String, json: String, token: String? = null) = client.newCall(
        Request.Builder().url(apiUrl + path).post(json.toRequestBody("application/json".toMediaType()))
            .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
    ).execute().use { Json.parseToJsonElement(it.body!!.string()).jsonObject }
    val token = post("app/login", """{"username":"demo","password":"demo1234"}""")["token"]!!.jsonPrimitive.content
    return post(path, json, token)
}
