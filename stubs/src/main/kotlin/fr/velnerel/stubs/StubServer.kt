// Stand-in for the two servers the app talks to and that can't be had here: the app's REST API (OXApi, OXLoggedApi,
// under /api/v1/) and the Platinium push backend (under /platinium/api/). One in-memory HTTP server (okhttp's
// MockWebServer with a dispatcher), seeded from seed.json, that also serves the files its content links to (/files/).
package fr.velnerel.stubs

import java.net.InetAddress
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.longOrNull
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/**
 * The stand-in server. `start()` listens on 127.0.0.1 (port 8089 by default); the app's url_prod_ox is [apiUrl] and
 * Platinium's server URL is [platiniumUrl]. The record lists give tests what the server received.
 */
class StubServer(private val seed: String = StubServer::class.java.getResource("/seed.json")!!.readText()) {

    private val server = MockWebServer()
    internal val lock = Any()
    @Volatile private var api: RestApi? = null
    private val push = PlatiniumBackend()

    /** Lifetime of the access tokens (JWT) issued from now on. */
    @Volatile var tokenLifetimeSeconds: Long = 3600

    /** Root URL, e.g. http://127.0.0.1:8089 */
    val url: String get() = "http://127.0.0.1:${server.port}"
    val apiUrl: String get() = "$url/api/v1/"
    val platiniumUrl: String get() = "$url/platinium"
    val appId: String get() = rest.appId

    val users: List<StubUser> get() = synchronized(lock) { rest.users.values.toList() }
    val comments: List<StubComment> get() = synchronized(lock) { rest.comments.toList() }
    val reports: List<StubReport> get() = synchronized(lock) { rest.reports.values.toList() }
    val quizResponses: List<QuizAnswer> get() = synchronized(lock) { rest.answers.toList() }
    val roadBooks: List<StubRoadBook> get() = synchronized(lock) { rest.roadBooks.values.toList() }
    val passwordResets: List<String> get() = synchronized(lock) { rest.passwordResets.toList() }
    val registrations: List<Registration> get() = synchronized(lock) { push.registrations.values.toList() }
    val pushOpens: List<PushOpen> get() = synchronized(lock) { push.opens.toList() }

    private val rest: RestApi get() = api ?: error("stub server not started")

    fun start(port: Int = 8089): StubServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = handle(request)
        }
        Logger.getLogger(MockWebServer::class.java.name).level = Level.WARNING // no line per request
        server.start(InetAddress.getByName("127.0.0.1"), port)
        api = RestApi(this, Json.parseToJsonElement(seed.replace("\$BASE", url)).jsonObject)
        return this
    }

    fun shutdown() = server.shutdown()

    private fun handle(request: RecordedRequest): MockResponse {
        // "/platinium//api/x.json" (a server URL given with a trailing slash) reaches the same handler
        val path = request.requestUrl!!.encodedPath.replace(Regex("/+"), "/")
        return try {
            synchronized(lock) {
                val rest = api ?: fail(503, "starting")
                when {
                    path.startsWith("/api/v1/") -> rest.handle(Call(request, path.removePrefix("/api/v1/")))
                    path.startsWith("/platinium/api/") -> push.handle(Call(request, path.removePrefix("/platinium/api/")))
                    path.startsWith("/files/") -> rest.file(path.removePrefix("/files/"))
                    else -> fail(404, "no such path: $path")
                }
            }
        } catch (e: HttpError) {
            problem(e.code, e.message)
        } catch (e: IllegalArgumentException) { // bodies that are not the expected JSON
            problem(400, e.message ?: "bad request")
        }
    }
}

/** Starts the server alone: `mvn -B -q -pl stubs compile exec:java` (optional argument: the port). */
fun main(args: Array<String>) {
    val server = StubServer().start(args.firstOrNull()?.toInt() ?: 8089)
    println("stub server: REST API ${server.apiUrl} (app ${server.appId}), Platinium ${server.platiniumUrl}; Ctrl-C stops it")
    Thread.currentThread().join()
}

// ---------------------------------------------------------------- records (what the server keeps)

data class StubUser(
    val id: String, var username: String, var email: String, var password: String,
    var firstname: String?, var lastname: String?, var picture: String? = null,
    val createdAt: Long = now(), var updatedAt: Long = createdAt
)

/** A comment on a point, trail or news ([kind] is "points", "trails" or "news"). */
data class StubComment(
    val id: String, val kind: String, val parentId: String, val userId: String,
    var comment: String?, var note: Float?, val validated: Boolean, val createdAt: Long = now(), var updatedAt: Long = createdAt
)

data class StubReportItem(
    val id: String, val userId: String, val response: String?, val type: String,
    var picture: String? = null, var pictureWidth: Int? = null, var pictureHeight: Int? = null, val createdAt: Long = now()
)

data class StubReport(
    val id: String, val userId: String, val subjectId: String?, val latitude: Double?, val longitude: Double?,
    val title: String?, val address: String?, val description: String?, var state: String = "new",
    var picture: String? = null, var pictureWidth: Int? = null, var pictureHeight: Int? = null,
    val items: MutableList<StubReportItem> = mutableListOf(), val createdAt: Long = now(), var updatedAt: Long = createdAt
)

/** The responses a user gave to one question, and the points they earned. */
data class QuizAnswer(val userId: String, val quizId: String, val questionId: String, val responseIds: List<String>, val points: Int)

data class StubRoadBookStep(val id: String, val number: Int, val date: Long, val track: List<TrackPoint>, var note: String? = null)

data class StubRoadBook(
    val id: String, val userId: String, val configurationId: String, val trailId: String?, var name: String?, var note: String?,
    val direction: String, val startDate: Long, val endDate: Long, val kmPerDay: Int, val hikingLevel: String?,
    val track: List<TrackPoint>, val steps: List<StubRoadBookStep>
)

/** A Platinium registration: a push token, the client (its Diffie-Hellman id) that registered it, and its groups. */
data class Registration(
    val token: String, var clientId: String, var app: String?, var os: String?, var osVersion: String?,
    var appVersion: String?, var deviceModel: String?, var lang: String?, val groups: MutableSet<String> = linkedSetOf(),
    var latitude: String? = null, var longitude: String? = null
)

data class PushOpen(val token: String, val notificationId: String, val isDev: Boolean, val action: String?)

// ---------------------------------------------------------------- plumbing shared by the handlers

internal fun now() = System.currentTimeMillis() / 1000

internal class HttpError(val code: Int, override val message: String) : Exception(message)

internal fun fail(code: Int, message: String): Nothing = throw HttpError(code, message)

internal fun json(body: JsonElement, code: Int = 200): MockResponse = MockResponse().setResponseCode(code)
    .setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString())

internal fun problem(code: Int, message: String) = json(obj("code" to code, "message" to message), code)

/** One request: its method, its path below the base path, its body and the {names} its route captured. */
internal class Call(val request: RecordedRequest, val path: String) {
    val method: String = request.method ?: "GET"
    val body: ByteArray = request.body.readByteArray()
    var params: Map<String, String> = emptyMap()
    val json: JsonElement by lazy { Json.parseToJsonElement(body.decodeToString()) }
    fun obj(): JsonObject = json as? JsonObject ?: fail(400, "a JSON object is expected")
    fun header(name: String): String? = request.getHeader(name)
    fun query(name: String): String? = request.requestUrl?.queryParameter(name)
    operator fun get(param: String) = params.getValue(param)
}

/** Kotlin values (null, String, Number, Boolean, JsonElement, List, Map) to JSON. */
internal fun js(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Iterable<*> -> JsonArray(v.map { js(it) })
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to js(it.value) })
    else -> JsonPrimitive(v.toString())
}

internal fun obj(vararg pairs: Pair<String, Any?>) = JsonObject(pairs.associate { it.first to js(it.second) })

internal fun JsonObject.with(vararg pairs: Pair<String, Any?>) =
    JsonObject(LinkedHashMap<String, JsonElement>(this).apply { pairs.forEach { put(it.first, js(it.second)) } })

// Fields of a request body are found by name with "_" and case ignored, then by ending ("start_point_id" for
// "point_id"), so that either spelling of the app's request classes (snake or camel case) is read.
private fun norm(key: String) = key.replace("_", "").lowercase()

internal fun JsonObject.field(name: String): JsonElement? {
    val n = norm(name)
    return (entries.firstOrNull { norm(it.key) == n } ?: entries.firstOrNull { norm(it.key).endsWith(n) })
        ?.value?.takeIf { it !is JsonNull }
}

internal fun JsonObject.str(name: String) = (field(name) as? JsonPrimitive)?.content
internal fun JsonObject.long(name: String) = (field(name) as? JsonPrimitive)?.let { it.longOrNull ?: it.doubleOrNull?.toLong() }
internal fun JsonObject.int(name: String) = long(name)?.toInt()
internal fun JsonObject.double(name: String) = (field(name) as? JsonPrimitive)?.doubleOrNull
internal fun JsonObject.bool(name: String) = (field(name) as? JsonPrimitive)?.booleanOrNull
internal fun JsonObject.id() = str("id")!!
