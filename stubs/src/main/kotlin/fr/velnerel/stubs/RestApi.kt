// Stand-in for the app's REST API server (data/rest/OXApi.kt and OXLoggedApi.kt), which can't be had here: content of
// the seeded application, accounts with JWT tokens, comments, reports, quizzes with gamification and road books,
// answered in the JSON shapes of the app's data/rest/model classes (snake_case keys).
package fr.velnerel.stubs

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okio.Buffer

internal class RestApi(private val server: StubServer, private val seed: JsonObject) {

    private val base = server.url
    val appId: String = seed.str("app_id")!!

    private fun collection(name: String) = LinkedHashMap<String, JsonObject>().apply {
        seed[name]?.jsonArray?.forEach { put(it.jsonObject.id(), it.jsonObject) }
    }

    private val types = collection("types")
    private val points = collection("points")
    private val trails = collection("trails")
    private val news = collection("news")
    private val pages = collection("pages")
    private val quizzes = collection("quizzes")
    private val achievements = collection("achievements")
    private val subjects = collection("report_subjects")
    private val roadBookConfigurations = collection("road_book_configurations")
    private val configuration = seed["configuration"]!!.jsonObject
    private val commentRules = configuration["comment"]?.jsonObject ?: JsonObject(emptyMap())
    private val commented = mapOf("points" to points, "trails" to trails, "news" to news)

    /** GPX files served under /files/gpx/{name}.gpx: the trails, then road-book previews, road books and their steps. */
    private val gpx = HashMap<String, Pair<String, List<TrackPoint>>>()
    private val uploads = HashMap<String, Pair<ByteArray, String>>()

    val users = LinkedHashMap<String, StubUser>()
    private val refreshTokens = HashMap<String, String>()
    val comments = mutableListOf<StubComment>()
    val reports = LinkedHashMap<String, StubReport>()
    val answers = mutableListOf<QuizAnswer>()
    val roadBooks = LinkedHashMap<String, StubRoadBook>()
    val passwordResets = mutableListOf<String>()

    private val secret = ByteArray(32).also { SecureRandom().nextBytes(it) }
    private var sequence = 0
    private fun next(prefix: String) = "$prefix-${++sequence}"

    init {
        seed["tracks"]?.jsonObject?.forEach { (trailId, track) ->
            gpx[trailId] = (trails[trailId]?.str("name") ?: trailId) to track.jsonArray.map { p ->
                p.jsonArray.map { it.jsonPrimitive.content.toDouble() }.let { TrackPoint(it[0], it[1], it[2]) }
            }
        }
        seed["users"]?.jsonArray?.map { it.jsonObject }?.forEach {
            users[it.id()] = StubUser(it.id(), it.str("username")!!, it.str("email")!!, it.str("password")!!, it.str("firstname"), it.str("lastname"))
        }
    }

    // ------------------------------------------------------------ routing

    private class Route(val method: String, val pattern: List<String>, val logged: Boolean, val handler: Call.(StubUser?) -> Any?)

    private val routes = mutableListOf<Route>()

    private fun route(spec: String, logged: Boolean = false, handler: Call.(StubUser?) -> Any?) {
        val (method, path) = spec.split(" ")
        routes += Route(method, path.split("/"), logged, handler)
    }

    fun handle(call: Call): MockResponse {
        val segments = call.path.split("/")
        val route = routes.firstOrNull { r ->
            r.method == call.method && r.pattern.size == segments.size &&
                r.pattern.zip(segments).all { (p, s) -> p.startsWith("{") || p == s }
        } ?: fail(404, "no such endpoint: ${call.method} ${call.path}")
        call.params = route.pattern.zip(segments).filter { it.first.startsWith("{") }
            .associate { (p, s) -> p.trim('{', '}') to java.net.URLDecoder.decode(s, "UTF-8") }
        if (call.params["app"]?.let { it != appId } == true) fail(404, "unknown application ${call["app"]}")
        // OXApi.getQuizzes and OXLoggedApi.getQuizzes share their path: a bearer token, when sent, is checked
        val user = if (route.logged || call.header("Authorization") != null) auth(call) else null
        return when (val answer = route.handler(call, user)) {
            is MockResponse -> answer
            null, Unit -> MockResponse().setResponseCode(204)
            else -> json(js(answer))
        }
    }

    private fun created(body: Any) = json(js(body), 201)

    private fun StubUser.can(ownerId: String) { if (id != ownerId) fail(403, "not yours") }

    init {
        // content
        route("GET app/applications/{app}/types") { types.values.toList() }
        route("GET app/applications/{app}/types/{id}") { types[this["id"]] ?: fail(404, "no type") }
        route("GET app/applications/{app}/points") { points.values.map { commentable("points", it) } }
        route("GET app/applications/{app}/points/{id}") { commentable("points", parent("points", this["id"])) }
        route("GET app/applications/{app}/trails") { trails.values.map { commentable("trails", it) } }
        route("GET app/applications/{app}/trails/{id}") { commentable("trails", parent("trails", this["id"])) }
        route("GET app/applications/{app}/news") { news.values.map { commentable("news", it) } }
        route("GET app/applications/{app}/news/{id}") { commentable("news", parent("news", this["id"])) }
        route("GET app/applications/{app}/pages") { pages.values.toList() }
        route("GET app/applications/{app}/pages/{id}") { pages[this["id"]] ?: fail(404, "no page") }
        route("GET app/applications/{app}/reportsubjects") { subjects.values.toList() }
        route("GET app/applications/{app}/configurations") { configuration }
        route("GET app/applications/{app}/achievements") { achievements.values.toList() }
        route("GET app/applications/{app}/road-book-configurations", logged = true) { roadBookConfigurations.values.toList() }

        // accounts
        route("POST app/users") { createUser(obj()) }
        route("POST app/login") { login(obj()) }
        route("POST app/token/refresh") { refresh(obj()) }
        route("POST app/users/lostpasswords") {
            val email = obj().str("email")
            if (users.values.none { it.email.equals(email, ignoreCase = true) }) fail(404, "unknown email")
            passwordResets += email!!
            null
        }
        route("PUT app/users", logged = true) { updateUser(it!!, obj()) }
        route("DELETE app/users", logged = true) { user ->
            users.remove(user!!.id)
            refreshTokens.values.removeAll { it == user.id }
            null
        }
        route("POST app/users/picture", logged = true) { user ->
            user!!.picture = upload("user-${user.id}").first
            user.updatedAt = now()
            userJson(user)
        }
        route("DELETE app/users/picture", logged = true) { user ->
            user!!.picture = null
            user.updatedAt = now()
            userJson(user)
        }

        // comments on points, trails and news: the answer is the commented object
        route("GET app/applications/{app}/{kind}/{id}/comments") {
            val limit = query("limit")?.toIntOrNull() ?: Int.MAX_VALUE
            parent(this["kind"], this["id"])
            visibleComments(this["kind"], this["id"]).sortedByDescending { it.createdAt }.take(limit).map { commentJson(it) }
        }
        route("POST app/applications/{app}/{kind}/{id}/comments", logged = true) { user -> postComment(this, user!!) }
        route("PUT app/applications/{app}/{kind}/{id}/comments/{comment}", logged = true) { user ->
            val comment = ownComment(this, user!!)
            val body = obj()
            checkComment(body)
            comment.comment = body.str("comment")
            comment.note = body.double("note")?.toFloat()
            comment.updatedAt = now()
            commentable(this["kind"], parent(this["kind"], this["id"]))
        }
        route("DELETE app/applications/{app}/{kind}/{id}/comments/{comment}", logged = true) { user ->
            comments.remove(ownComment(this, user!!))
            null
        }

        // quizzes and gamification
        route("GET app/applications/{app}/quizzes") { user -> quizzes.values.map { quizJson(it, user) } }
        route("POST app/applications/{app}/quizzes/{quiz}/responses", logged = true) { user -> answerQuiz(this, user!!) }
        route("GET app/applications/{app}/gamification", logged = true) { user ->
            val total = answers.filter { it.userId == user!!.id }.sumOf { it.points }
            obj(
                "gamification_points" to total,
                "won_achievement_ids" to achievements.values.filter { (it.int("required_points") ?: 0) <= total }.map { it.id() }
            )
        }

        // reports
        route("POST app/reports", logged = true) { user ->
            val body = obj()
            val subjectId = body.str("subject_id")
            if (subjectId != null && subjectId !in subjects) fail(400, "unknown subject $subjectId")
            val report = StubReport(
                next("report"), user!!.id, subjectId, body.double("latitude"), body.double("longitude"),
                body.str("title"), body.str("address"), body.str("description")
            )
            reports[report.id] = report
            created(reportJson(report))
        }
        route("GET app/reports", logged = true) { user -> reports.values.filter { it.userId == user!!.id }.map { reportJson(it) } }
        route("GET app/reports/{report}", logged = true) { user -> reportJson(report(this, user!!)) }
        route("POST app/reports/{report}/items", logged = true) { user ->
            val report = report(this, user!!)
            val body = obj()
            val item = StubReportItem(next("item"), user.id, body.str("response"), body.str("type") ?: "message")
            report.items += item
            report.updatedAt = now()
            created(itemJson(item))
        }
        route("POST app/reports/{report}/picture", logged = true) { user ->
            val report = report(this, user!!)
            upload("report-${report.id}").let { (link, size) ->
                report.picture = link; report.pictureWidth = size?.first; report.pictureHeight = size?.second
            }
            reportJson(report)
        }
        route("POST app/reports/{report}/items/{item}/picture", logged = true) { user ->
            val item = report(this, user!!).items.firstOrNull { it.id == this["item"] } ?: fail(404, "no such item")
            upload("item-${item.id}").let { (link, size) ->
                item.picture = link; item.pictureWidth = size?.first; item.pictureHeight = size?.second
            }
            itemJson(item)
        }

        // road books
        route("POST app/applications/{app}/road-book-previews", logged = true) {
            val plan = plan(obj())
            val name = next("preview")
            gpx[name] = "Preview" to plan.track
            obj(
                "direction" to plan.direction, "start_date" to plan.startDate, "end_date" to plan.endDate, "km_per_day" to plan.kmPerDay,
                "gpx" to "$base/files/gpx/$name.gpx",
                "start_point_latitude" to plan.track.first().lat, "start_point_longitude" to plan.track.first().lon,
                "end_point_latitude" to plan.track.last().lat, "end_point_longitude" to plan.track.last().lon
            )
        }
        route("POST app/applications/{app}/road-books", logged = true) { user ->
            val body = obj()
            val name = body.str("name")
            if (name.isNullOrBlank()) fail(400, "a road book needs a name")
            val plan = plan(body)
            val id = next("roadbook")
            val steps = plan.days.mapIndexed { i, track -> StubRoadBookStep("$id-step-${i + 1}", i + 1, plan.startDate + i * DAY, track) }
            val book = StubRoadBook(
                id, user!!.id, plan.configuration.id(), plan.configuration.str("trail_id"), name, body.str("note"), plan.direction,
                plan.startDate, plan.endDate, plan.kmPerDay, body.str("hiking_level"), plan.track, steps
            )
            roadBooks[id] = book
            gpx[id] = name to book.track
            steps.forEach { gpx[it.id] = "$name ${it.number}" to it.track }
            created(roadBookJson(book))
        }
        route("GET app/applications/{app}/road-books", logged = true) { user ->
            roadBooks.values.filter { it.userId == user!!.id }.map { roadBookJson(it) }
        }
        route("PUT app/applications/{app}/road-books/{book}", logged = true) { user ->
            val book = roadBook(this, user!!)
            val body = obj()
            body.str("name")?.let { book.name = it }
            body.str("note")?.let { book.note = it }
            roadBookJson(book)
        }
        route("DELETE app/applications/{app}/road-books/{book}", logged = true) { user ->
            val book = roadBook(this, user!!)
            roadBooks.remove(book.id)
            gpx.remove(book.id)
            book.steps.forEach { gpx.remove(it.id) }
            null
        }
        route("GET app/applications/{app}/road-books/{book}/steps", logged = true) { user ->
            roadBook(this, user!!).let { book -> book.steps.map { stepJson(book, it) } }
        }
        route("GET app/applications/{app}/road-books/{book}/steps/{step}", logged = true) { user ->
            roadBook(this, user!!).let { book -> stepJson(book, step(this, book)) }
        }
        route("PUT app/applications/{app}/road-books/{book}/steps/{step}", logged = true) { user ->
            val book = roadBook(this, user!!)
            val step = step(this, book)
            step.note = obj().str("note")
            stepJson(book, step)
        }
        route("GET app/applications/{app}/road-books/{book}/steps/{step}/points", logged = true) { user ->
            val book = roadBook(this, user!!)
            pointsAlong(book, step(this, book).track).map { commentable("points", it) }
        }
    }

    // ------------------------------------------------------------ files

    fun file(path: String): MockResponse {
        fun bytes(data: ByteArray, type: String) = MockResponse().setHeader("Content-Type", type).setBody(Buffer().write(data))
        val name = path.substringAfterLast('/')
        return when {
            path.startsWith("img/") && name.endsWith(".png") -> bytes(StubFiles.png(name), "image/png")
            path.startsWith("gpx/") -> gpx[name.removeSuffix(".gpx")]?.let { (title, track) ->
                bytes(StubFiles.gpx(title, track).toByteArray(), "application/gpx+xml")
            } ?: fail(404, "no such track")
            path.startsWith("uploads/") -> uploads[name]?.let { bytes(it.first, it.second) } ?: fail(404, "no such upload")
            path.startsWith("pdf/") -> {
                // pdf/{road book}/roadbook.pdf or pdf/{road book}/{step}.pdf
                val book = roadBooks[path.split("/")[1]] ?: fail(404, "no such road book")
                val steps = book.steps.filter { name == "roadbook.pdf" || "${it.id}.pdf" == name }.ifEmpty { fail(404, "no such step") }
                bytes(StubFiles.pdf(listOf(book.name ?: book.id, book.note.orEmpty()) + steps.map { stepLine(book, it) }), "application/pdf")
            }
            else -> fail(404, "no such file")
        }
    }

    /** Stores the file part of a multipart request; returns its link and, for an image, its size. */
    private fun Call.upload(prefix: String): Pair<String, Pair<Int, Int>?> {
        val boundary = header("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary") ?: fail(400, "multipart expected")
        MultipartReader(Buffer().write(body), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                if (part.headers["Content-Disposition"]?.contains("filename") != true) continue
                val type = part.headers["Content-Type"] ?: "application/octet-stream"
                val data = part.body.readByteArray()
                val name = "${next(prefix)}.${if (type.endsWith("png")) "png" else "jpg"}"
                uploads[name] = data to type
                return "$base/files/uploads/$name" to StubFiles.imageSize(data)
            }
        }
        fail(400, "no file part")
    }

    // ------------------------------------------------------------ accounts and tokens

    private fun userJson(u: StubUser, vararg more: Pair<String, Any?>) = obj(
        "id" to u.id, "username" to u.username, "email" to u.email, "application_id" to appId, "picture" to u.picture,
        "created_at" to u.createdAt, "updated_at" to u.updatedAt, "deleted_at" to null, "lastname" to u.lastname, "firstname" to u.firstname,
        *more
    )

    private fun tokens(u: StubUser): Array<Pair<String, Any?>> {
        val refresh = UUID.randomUUID().toString()
        refreshTokens[refresh] = u.id
        return arrayOf("token" to jwt(u), "refresh_token" to refresh)
    }

    private fun b64(bytes: ByteArray) = Base64.getUrlEncoder().withoutPadding().encodeToString(bytes)
    private fun sign(data: String) = b64(Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }.doFinal(data.toByteArray()))

    private fun jwt(u: StubUser): String {
        val head = b64(obj("alg" to "HS256", "typ" to "JWT").toString().toByteArray())
        val iat = now()
        val claims = b64(obj("sub" to u.id, "app" to appId, "iat" to iat, "exp" to iat + server.tokenLifetimeSeconds).toString().toByteArray())
        return "$head.$claims.${sign("$head.$claims")}"
    }

    /** The user of a valid, unexpired bearer token; 401 otherwise. */
    private fun auth(call: Call): StubUser {
        val token = call.header("Authorization")?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()
            ?: fail(401, "bearer token expected")
        val parts = token.split(".")
        if (parts.size != 3 || !MessageDigest.isEqual(sign("${parts[0]}.${parts[1]}").toByteArray(), parts[2].toByteArray())) {
            fail(401, "invalid token")
        }
        val claims = Json.parseToJsonElement(Base64.getUrlDecoder().decode(parts[1]).decodeToString()).jsonObject
        if ((claims.long("exp") ?: 0) <= now()) fail(401, "token expired")
        return users[claims.str("sub")] ?: fail(401, "unknown user")
    }

    private fun checkApplication(body: JsonObject) {
        val app = body.str("application_id") ?: body.str("app_id")
        if (app != null && app != appId) fail(400, "unknown application $app")
    }

    private fun taken(username: String?, email: String?, except: StubUser? = null) = users.values.any {
        it !== except && (it.username.equals(username, ignoreCase = true) || it.email.equals(email, ignoreCase = true))
    }

    private fun createUser(body: JsonObject): MockResponse {
        checkApplication(body)
        val username = body.str("username")
        val email = body.str("email")
        val password = body.str("password")
        if (username.isNullOrBlank() || email.isNullOrBlank() || password.isNullOrBlank() || '@' !in email) {
            fail(400, "username, email and password are required")
        }
        if (taken(username, email)) fail(409, "username or email already used")
        val user = StubUser(next("user"), username, email, password, body.str("firstname"), body.str("lastname"))
        users[user.id] = user
        return created(userJson(user, *tokens(user)))
    }

    private fun login(body: JsonObject): JsonObject {
        checkApplication(body)
        val name = body.str("username")
        val user = users.values.firstOrNull { it.username.equals(name, true) || it.email.equals(name, true) }
        if (user == null || user.password != body.str("password")) fail(401, "wrong username or password")
        return userJson(user, *tokens(user))
    }

    private fun refresh(body: JsonObject): JsonObject {
        checkApplication(body)
        val user = refreshTokens.remove(body.str("refresh_token"))?.let { users[it] } ?: fail(401, "invalid refresh token")
        return obj(*tokens(user))
    }

    private fun updateUser(user: StubUser, body: JsonObject): JsonObject {
        checkApplication(body)
        val username = body.str("username")?.takeIf { it.isNotBlank() }
        val email = body.str("email")?.takeIf { it.isNotBlank() }
        if (taken(username, email, except = user)) fail(409, "username or email already used")
        username?.let { user.username = it }
        email?.let { user.email = it }
        body.str("firstname")?.let { user.firstname = it }
        body.str("lastname")?.let { user.lastname = it }
        // an empty password leaves the password as it is
        body.str("password")?.takeIf { it.isNotEmpty() }?.let { user.password = it }
        user.updatedAt = now()
        return userJson(user, *tokens(user))
    }

    // ------------------------------------------------------------ comments

    private fun parent(kind: String, id: String) = (commented[kind] ?: fail(404, "no such endpoint"))[id] ?: fail(404, "no $kind $id")

    private fun visibleComments(kind: String, id: String) = comments.filter { it.kind == kind && it.parentId == id && it.validated }

    private fun commentable(kind: String, item: JsonObject) =
        item.with("comments" to visibleComments(kind, item.id()).sortedBy { it.createdAt }.map { commentJson(it) })

    private fun commentJson(c: StubComment) = obj(
        "id" to c.id, "comment" to c.comment, "user" to users[c.userId]?.let { userJson(it) }, "note" to c.note,
        "created_at" to c.createdAt, "updated_at" to c.updatedAt, "deleted_at" to null
    )

    /** The configuration's rules: a comment and a note may be required. */
    private fun checkComment(body: JsonObject) {
        if (commentRules.bool("comment_needed") == true && body.str("comment").isNullOrBlank()) fail(400, "a comment is required")
        if (commentRules.bool("note_needed") == true && body.double("note") == null) fail(400, "a note is required")
    }

    private fun postComment(call: Call, user: StubUser): JsonObject {
        val kind = call["kind"]
        val item = parent(kind, call["id"])
        val body = call.obj()
        checkComment(body)
        if (commentRules.bool("multi_comment") != true && comments.any { it.kind == kind && it.parentId == item.id() && it.userId == user.id }) {
            fail(409, "already commented")
        }
        comments += StubComment(
            next("comment"), kind, item.id(), user.id, body.str("comment"), body.double("note")?.toFloat(),
            validated = commentRules.bool("comment_validation") != true
        )
        return commentable(kind, item)
    }

    private fun ownComment(call: Call, user: StubUser): StubComment {
        parent(call["kind"], call["id"])
        val comment = comments.firstOrNull { it.id == call["comment"] && it.kind == call["kind"] && it.parentId == call["id"] }
            ?: fail(404, "no such comment")
        user.can(comment.userId)
        return comment
    }

    // ------------------------------------------------------------ quizzes

    private fun questionsOf(quiz: JsonObject) = quiz["quiz_questions"]?.jsonArray?.map { it.jsonObject }.orEmpty()

    private fun quizJson(quiz: JsonObject, user: StubUser?): JsonObject {
        val mine = answers.filter { it.userId == user?.id && it.quizId == quiz.id() }
        val questions = questionsOf(quiz).map { q ->
            q.with("user_quiz_response_ids" to mine.firstOrNull { it.questionId == q.id() }?.responseIds.orEmpty())
        }
        val answered = questions.isNotEmpty() && questions.all { q -> mine.any { it.questionId == q.id() } }
        return quiz.with("user_has_already_responded" to answered, "quiz_questions" to questions)
    }

    /** Records the responses (question id and response ids of each PostQuizResponse) and the points of the valid ones. */
    private fun answerQuiz(call: Call, user: StubUser): JsonObject {
        val quiz = quizzes[call["quiz"]] ?: fail(404, "no such quiz")
        val posted = (call.json as? JsonArray ?: fail(400, "a list of responses is expected")).map { it.jsonObject }
        val recorded = posted.map { body ->
            val question = questionsOf(quiz).firstOrNull { it.id() == body.str("question_id") } ?: fail(400, "no such question in this quiz")
            val ids = body.values.filterIsInstance<JsonArray>().firstOrNull()?.map { it.jsonPrimitive.content }.orEmpty()
            val responses = question["quiz_responses"]?.jsonArray?.map { it.jsonObject }.orEmpty()
            if (ids.isEmpty() || ids.any { id -> responses.none { it.id() == id } }) fail(400, "no such response to ${question.id()}")
            if (answers.any { it.userId == user.id && it.questionId == question.id() }) fail(409, "already answered")
            QuizAnswer(user.id, quiz.id(), question.id(), ids,
                responses.filter { it.id() in ids && it.bool("is_valid") == true }.sumOf { it.int("point") ?: 0 })
        }
        answers += recorded
        return quizJson(quiz, user)
    }

    // ------------------------------------------------------------ reports

    private fun report(call: Call, user: StubUser) = (reports[call["report"]] ?: fail(404, "no such report")).also { user.can(it.userId) }

    private fun itemJson(i: StubReportItem) = obj(
        "id" to i.id, "response" to i.response, "picture" to i.picture, "picture_width" to i.pictureWidth, "picture_height" to i.pictureHeight,
        "user" to users[i.userId]?.let { userJson(it) }, "admin" to null, "type" to i.type,
        "created_at" to i.createdAt, "updated_at" to i.createdAt, "deleted_at" to null
    )

    private fun reportJson(r: StubReport) = obj(
        "id" to r.id, "subject_id" to r.subjectId, "latitude" to r.latitude, "longitude" to r.longitude,
        "user" to users[r.userId]?.let { userJson(it) }, "title" to r.title, "address" to r.address, "state" to r.state,
        "items" to r.items.map { itemJson(it) }, "description" to r.description, "picture" to r.picture,
        "picture_width" to r.pictureWidth, "picture_height" to r.pictureHeight,
        "created_at" to r.createdAt, "updated_at" to r.updatedAt, "deleted_at" to null
    )

    // ------------------------------------------------------------ road books

    private class Plan(
        val configuration: JsonObject, val direction: String, val startDate: Long, val kmPerDay: Int,
        val track: List<TrackPoint>, val days: List<List<TrackPoint>>
    ) {
        val endDate get() = startDate + (days.size - 1) * DAY
    }

    /**
     * The way a road book takes: the configuration's trail from the track point nearest to the start (a point's id or a
     * latitude/longitude), forwards ("normal") or backwards ("reverse"), cut into days of km_per_day, as many days as
     * the dates allow.
     */
    private fun plan(body: JsonObject): Plan {
        val configuration = roadBookConfigurations[body.str("configuration_id")] ?: fail(404, "no such road-book configuration")
        val trail = gpx[configuration.str("trail_id")]?.second ?: fail(404, "the configuration has no trail")
        val direction = body.str("direction") ?: "normal"
        if (direction != "normal" && direction != "reverse") fail(400, "direction is normal or reverse")
        val start = body.long("start_date") ?: fail(400, "start_date is required")
        val end = body.long("end_date") ?: fail(400, "end_date is required")
        val km = body.int("km_per_day") ?: fail(400, "km_per_day is required")
        if (end < start) fail(400, "end_date is before start_date")
        if (km < (configuration.int("daily_distance_min") ?: 1) || km > (configuration.int("daily_distance_max") ?: Int.MAX_VALUE)) {
            fail(400, "km_per_day is out of the configuration's range")
        }
        val (lat, lon) = body.str("point_id")?.let { id ->
            val point = points[id] ?: fail(404, "no such point $id")
            point.double("latitude")!! to point.double("longitude")!!
        } ?: ((body.double("latitude") ?: fail(400, "a start point is required")) to (body.double("longitude") ?: fail(400, "a start point is required")))
        val nearest = trail.indices.minBy { distance(trail[it].lat, trail[it].lon, lat, lon) }
        val way = if (direction == "reverse") trail.subList(0, nearest + 1).reversed() else trail.subList(nearest, trail.size)
        if (way.size < 2) fail(400, "the trail ends at this start point in this direction")
        val maxDays = (end - start) / DAY + 1
        val days = mutableListOf<List<TrackPoint>>()
        var from = 0
        var walked = 0.0
        for (i in 1 until way.size) {
            walked += way[i - 1].distanceTo(way[i])
            if (walked >= km * 1000 || i == way.size - 1) {
                days += way.subList(from, i + 1)
                from = i
                walked = 0.0
                if (days.size.toLong() == maxDays) break
            }
        }
        return Plan(configuration, direction, start, km, way.subList(0, from + 1), days)
    }

    private fun roadBook(call: Call, user: StubUser) = roadBooks[call["book"]]?.takeIf { it.userId == user.id } ?: fail(404, "no such road book")
    private fun step(call: Call, book: StubRoadBook) = book.steps.firstOrNull { it.id == call["step"] } ?: fail(404, "no such step")

    private fun typesOf(point: JsonObject) = point["types_id"]?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
    private fun idsOf(configuration: JsonObject?, key: String) = configuration?.get(key)?.jsonArray?.map { it.jsonPrimitive.content }.orEmpty()
    private fun latLon(p: JsonObject) = (p.double("latitude") ?: 0.0) to (p.double("longitude") ?: 0.0)

    /** The points of the configuration's point and hosting types near a track. */
    private fun pointsAlong(book: StubRoadBook, track: List<TrackPoint>): List<JsonObject> {
        val configuration = roadBookConfigurations[book.configurationId]
        val pointTypes = idsOf(configuration, "point_types_id")
        val hostingTypes = idsOf(configuration, "hosting_types_id")
        return points.values.filter { p ->
            val d = latLon(p).let { (lat, lon) -> track.distanceFrom(lat, lon) }
            typesOf(p).any { it in pointTypes } && d <= (configuration?.int("point_distance_max") ?: 1000) ||
                typesOf(p).any { it in hostingTypes } && d <= (configuration?.int("hosting_distance_max") ?: 1000)
        }
    }

    /** Where a step starts or ends: the nearest hosting within reach, else the nearest point. */
    private fun place(book: StubRoadBook, at: TrackPoint): JsonObject? {
        val configuration = roadBookConfigurations[book.configurationId]
        val hostingTypes = idsOf(configuration, "hosting_types_id")
        val far = { p: JsonObject -> latLon(p).let { (lat, lon) -> distance(lat, lon, at.lat, at.lon) } }
        return points.values.filter { p -> typesOf(p).any { it in hostingTypes } && far(p) <= (configuration?.int("hosting_distance_max") ?: 0) }
            .minByOrNull(far) ?: points.values.minByOrNull(far)
    }

    private fun customField(point: JsonObject?, tag: String) =
        point?.get("custom_fields")?.jsonArray?.map { it.jsonObject }?.firstOrNull { it.str("tag") == tag }?.str("value")

    /** Walking time in seconds: distance at the level's pace plus its climbing rate. */
    private fun walkTime(book: StubRoadBook, track: List<TrackPoint>): Long {
        val kmh = when (book.hikingLevel) { "beginner" -> 3.0; "expert" -> 5.0; else -> 4.0 }
        return ((track.length() / 1000 / kmh + track.ascent() / (kmh * 100)) * 3600).toLong()
    }

    private fun roadBookJson(b: StubRoadBook): JsonObject {
        val configuration = roadBookConfigurations[b.configurationId]
        return obj(
            "id" to b.id, "name" to b.name, "note" to b.note, "direction" to b.direction, "start_date" to b.startDate,
            "end_date" to b.endDate, "km_per_day" to b.kmPerDay, "gpx" to "$base/files/gpx/${b.id}.gpx",
            "pdf" to "$base/files/pdf/${b.id}/roadbook.pdf", "hiking_level" to b.hikingLevel,
            "total_positive_elevation" to b.track.ascent(), "total_negative_elevation" to b.track.descent(), "total_distance" to b.track.length() / 1000,
            "start_point_latitude" to b.track.first().lat, "start_point_longitude" to b.track.first().lon,
            "end_point_latitude" to b.track.last().lat, "end_point_longitude" to b.track.last().lon,
            "trail_id" to b.trailId, "sort_custom_field_id" to configuration?.str("sort_custom_field_id"),
            "hosting_types_id" to idsOf(configuration, "hosting_types_id"), "point_types_id" to idsOf(configuration, "point_types_id")
        )
    }

    private fun stepJson(b: StubRoadBook, s: StubRoadBookStep): JsonObject {
        val start = place(b, s.track.first())
        val end = place(b, s.track.last())
        val along = pointsAlong(b, s.track)
        return obj(
            "id" to s.id, "note" to s.note, "number" to s.number, "gpx" to "$base/files/gpx/${s.id}.gpx",
            "pdf" to "$base/files/pdf/${b.id}/${s.id}.pdf", "positive_elevation" to s.track.ascent(),
            "negative_elevation" to s.track.descent(), "distance" to s.track.length() / 1000, "date" to s.date,
            "start_point" to start?.str("name"), "end_point" to end?.str("name"), "estimate_walk_time" to walkTime(b, s.track),
            "start_address" to customField(start, "address"), "start_city" to customField(start, "city"),
            "start_zip_code" to customField(start, "zip_code"), "start_latitude" to s.track.first().lat, "start_longitude" to s.track.first().lon,
            "end_address" to customField(end, "address"), "end_city" to customField(end, "city"),
            "end_zip_code" to customField(end, "zip_code"), "end_latitude" to s.track.last().lat, "end_longitude" to s.track.last().lon,
            "poi_count" to along.size, "points" to along.map { commentable("points", it) }
        )
    }

    private fun stepLine(b: StubRoadBook, s: StubRoadBookStep) = stepJson(b, s).let {
        "Etape ${s.number}: ${it.str("start_point")} - ${it.str("end_point")}, %.1f km, +%.0f m".format(s.track.length() / 1000, s.track.ascent()) +
            (s.note?.let { note -> " ($note)" } ?: "")
    }

    companion object {
        const val DAY = 86_400L
    }
}
