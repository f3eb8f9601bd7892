/*
 * Wraps the OpenExplore REST calls in RxJava Singles and mirrors successful responses into the
 * default Realm database. Unauthenticated calls on api go through startQueryNotLogged. Calls on
 * apiLogged go through startQueryLogged, which reads the stored ConnectedUser token when
 * subscribed and first asks api for a new token if tokenTester reports it expired. Each wrapper
 * compares the HTTP status with the one that call expects and logs a mismatch through
 * showErrorLogWithCode; most of them otherwise upsert the returned body in a Realm transaction
 * before the subscriber sees the Result. Three blocking methods instead download a trail's GPX,
 * KML or GeoJSON file from the URL on its Realm row into the app's private files.
 */
package fr.velnerel.openexplore.rest

import android.content.Context

import com.google.gson.GsonBuilder

import fr.velnerel.openexplore.model.Comment
import fr.velnerel.openexplore.model.ConnectedUser
import fr.velnerel.openexplore.model.Point
import fr.velnerel.openexplore.model.Report
import fr.velnerel.openexplore.model.Trail
import fr.velnerel.openexplore.model.Type
import fr.velnerel.openexplore.rest.model.AccountPost
import fr.velnerel.openexplore.rest.model.CommentPost
import fr.velnerel.openexplore.rest.model.GetTokenPost
import fr.velnerel.openexplore.rest.model.LoginPost
import fr.velnerel.openexplore.rest.model.PasswordForgottenPost
import fr.velnerel.openexplore.utils.tokenTester.TokenTester

import io.reactivex.Single
import io.realm.Realm

import java.io.File
import java.io.IOException

import okhttp3.Cache
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import okio.buffer
import okio.sink

import retrofit2.Response
import retrofit2.adapter.rxjava2.Result

import timber.log.Timber

/**
 * Api Helper for OpenExplore API
 *
 * @param context Context needed to get the cache dir and to save files
 */
class OXApiHelper(
    val context: Context,
    val api: OXApi,
    val apiLogged: OXApiLogged,
    val tokenTester: TokenTester,
    val appId: String
) {

    /**
     * Builds the body for api.getNewToken from the refresh token of the first ConnectedUser in
     * Realm, paired with appId. It needs a stored user with a non-null refresh_token: if there is
     * no ConnectedUser row or the field is null, the `!!` throws a NullPointerException. The
     * exception is thrown at the point where this is called, not inside any stream.
     */
    fun getRefreshTokenPost(): GetTokenPost {
        // `use` closes the Realm instance once the string has been read, so only the plain value
        // leaves the block.
        val refreshToken = Realm.getDefaultInstance()
            .use {
                // findFirst takes the first ConnectedUser row, and the safe call yields null when
                // the table is empty.
                it.where(ConnectedUser::class.java)
                    .findFirst()
                    ?.refresh_token
            }

        // The `!!` turns a missing token into a NullPointerException here rather than sending a
        // request with no token.
        return GetTokenPost(refreshToken!!, appId)
    }

    // Refresh the access token, then run the query
    fun <T> getObsRefreshAccessToken(query: Single<T>): Single<T> {
        // getRefreshTokenPost runs now, while the chain is being built, so a missing refresh token
        // throws before anything is subscribed.
        val refreshResult = api.getNewToken(getRefreshTokenPost())
        // The query is subscribed only after the refresh Single succeeds, and the refresh value is
        // not used here. onErrorResumeNext re-emits the same Throwable, so a failure of either the
        // refresh or the query reaches the subscriber unchanged.
        return refreshResult.flatMap { query }
            .onErrorResumeNext { error: Throwable -> Single.error<T>(error) }
    }

    // Same as refresh access token, but will skip refresh access token if token is not expired
    fun <T> startQueryLogged(query: Single<T>): Single<T> = Single.defer {
        // Inside defer, the token is read from Realm and checked at each subscription, not when
        // startQueryLogged is called. A retried or resubscribed Single therefore sees the token as
        // it is at that moment. With no stored user, the empty string is passed on.
        val tempToken: String = Realm.getDefaultInstance()
            .use {
                // Only the first ConnectedUser row is read, so the check assumes one logged-in
                // user is stored.
                it.where(ConnectedUser::class.java)
                    .findFirst()
                    ?.token
                    ?: ""
            }
        // Emits true when tokenTester says the stored token is not expired. For an empty string,
        // tokenTester's verdict alone picks the path below.
        Single.just(!tokenTester.isExpired(tempToken))
    }.flatMap { isTokenValid ->
        if (isTokenValid) {
            // The Single made by apiLogged is cold, so the request is only sent now, after the
            // token check.
            query
        } else {
            // With an expired token, the refresh request is sent first and the query follows only
            // if it succeeds.
            getObsRefreshAccessToken(query)
        }
    }

    // Same as startQueryLogged but without tokenTester
    fun <T> startQueryNotLogged(query: Single<Result<T>>): Single<Result<T>> = query.flatMap { resultFromOurQuery ->
        Single.just(resultFromOurQuery)
    }

    /**
     * A null code means the Result held no Response (for example, the request failed before an
     * answer came back) and falls into the else branch along with any unlisted status.
     */
    fun showErrorLogWithCode(functionName: String, code: Int?, error: Throwable?) {
        // Codes 400, 401, 403, 404 and 409 are logged at debug level with a fixed label. Every
        // other code, such as 500, goes to Timber.e together with the Throwable, which may be
        // null.
        when (code) {
            400 -> Timber.d("[OX] -> $functionName: 400 Bad request")
            401 -> Timber.d("[OX] -> $functionName: 401 Unhautorized")
            403 -> Timber.d("[OX] -> $functionName: 403 Forbidden")
            404 -> Timber.d("[OX] -> $functionName: 404 Not found")
            // 409 is labelled "Already exists", for example when the server rejects a duplicate
            // account.
            409 -> Timber.d("[OX] -> $functionName: 409 Already exists")
            else -> Timber.e(error, "[OX][ERROR] -> $functionName")
        }
    }

    /***
     * Login method
     *
     * @param postLogin
     * @return ConnectedUser
     */
    fun login(postLogin: LoginPost): Single<Result<ConnectedUser>> {
        // The name is used only as the label in log lines.
        val functionName = "login"
        // The Result wrapper carries the HTTP response, or the transport error, as a success
        // value, so doOnSuccess below sees failed calls too.
        return startQueryNotLogged(api.login(postLogin))
            .doOnSuccess { response ->
                val resp = response.response()
                // Only status 200 counts as a login. Any other code, or no response at all, is
                // logged, nothing is stored, and the subscriber still gets the Result and must
                // check it.
                if (resp == null || resp.code() != 200) {
                    // response.error() is the transport Throwable when resp is null; for an HTTP
                    // error status it is null.
                    showErrorLogWithCode(functionName, resp?.code(), response.error())
                } else {
                    // A 200 with an empty body writes nothing. Otherwise the returned user is
                    // upserted, and startQueryLogged and getRefreshTokenPost later read its tokens
                    // from that row.
                    resp.body()?.let { user ->
                        Realm.getDefaultInstance().use { realm ->
                            realm.executeTransaction { it.insertOrUpdate(user) }
                        }
                    }
                }
            }
            .doOnError { Timber.e(it, "[OX][ERROR] -> login") }
    }

    /***
     * Creation of account method
     *
     * @param accountPost
     * @return ConnectedUser
     */
    fun createAccount(accountPost: AccountPost): Single<Result<ConnectedUser>> {
        // The name is used only as the log label.
        val functionName = "createAccount"
        // Account creation needs no token, so it takes the unauthenticated path.
        return startQueryNotLogged(api.createAccount(accountPost))
            .doOnSuccess { response ->
                val resp = response.response()
                // Creation expects 201. A 200 here would be logged as a failure and the user would
                // not be saved.
                if (resp == null || resp.code() != 201) {
                    // resp?.code() passes null when the call never got an HTTP answer.
                    showErrorLogWithCode(functionName, resp?.code(), response.error())
                } else {
                    // Storing the new ConnectedUser makes later logged calls find its token
                    // without a separate login.
                    resp.body()?.let { user ->
                        Realm.getDefaultInstance().use { realm ->
                            realm.executeTransaction { it.insertOrUpdate(user) }
                        }
                    }
                }
            }
            .doOnError { Timber.e(it, "[OX][ERROR] -> createAccount") }
    }

    /***
     * Password forgotten request
     *
     * @param passwordForgotten
     */
    fun passwordForgotten(passwordForgotten: PasswordForgottenPost): Single<Result<Response<Any>>> {
        // The name is used only as the log label.
        val functionName = "passwordForgotten"
        // Needs no token; the request only asks the server to start a password reset.
        return startQueryNotLogged(api.passwordForgotten(passwordForgotten))
            .doOnSuccess { response ->
                val resp = response.response()
                // 204 No Content is the only success, and nothing is stored since there is no body
                // to keep.
                if (resp == null || resp.code() != 204) {
                    // A 200 here would still be logged as an error by code, since only 204 passes.
                    showErrorLogWithCode(functionName, resp?.code(), response.error())
                }
            }
            .doOnError { Timber.e(it, "[OX][ERROR] -> passwordForgotten") }
    }

    /***
     * Get all point of interest
     *
     * @param lang
     * @return List<Point>
     */
    fun getPoints(lang: String): Single<Result<List<Point>>> {
        // The name is used only as the log label.
        val functionName = "getPoints"
        // appId is sent with the language so the server can scope the list; the request needs no
        // token.
        return startQueryNotLogged(api.getPoints(lang, appId))
            .doOnSuccess { response ->
                val resp = response.response()
                // Any status other than 200, or a missing response, skips the Realm write and only
                // logs.
                if (resp == null || resp.code() != 200) {
                    // Shared logging maps the status to a label or logs the Throwable.
                    showErrorLogWithCode(functionName, resp?.code(), response.error())
                } else {
                    // The whole list is upserted in a single transaction. Rows with a matching key
                    // are overwritten, and points absent from the response are not removed.
                    resp.body()?.let { points ->
                        Realm.getDefaultInstance().use {
                            // Inside executeTransaction, a failing insert rolls back the whole
                            // list, and the exception surfaces as an error of this Single.
                            it.executeTransaction { realm -> realm.insertOrUpdate(points) }
                        }
                    }
                }
            }
            .doOnError { Timber.e(it, "[OX][ERROR] -> getPoints") }
    }

    /***
     * Get all trails
     *
     * @param lang
     * @return List<Trail>
     */
    fun getTrails(lang: String): Single<Result<List<Trail>>> {
        // The name is used only as the log label.
        val functionName = "getTrails"
        // Same unauthenticated path as getPoints, scoped by lang and appId.
        return startQueryNotLogged(api.getTrails(lang, appId))
            .doOnSuccess { response ->
                val resp = response.response()
                // Only 200 leads to a write.
                if (resp == null || resp.code() != 200) {
                    // Non-200 codes are logged, and the Result still reaches the subscriber.
                    showErrorLogWithCode(functionName, resp?.code(), response.error())
                } else {
                    // The trails stored here carry the gpx, kml and geojson URLs that the download
                    // methods below read.
                    resp.body()?.let { trails ->
                        Realm.getDefaultInstance().use {
                            // One transaction for the whole list; existing trails with the same
                            // key are replaced.
                            it.executeTransaction { realm -> realm.insertOrUpdate(trails) }
                        }
                    }
                }
            }
            .doOnError { Timber.e(it, "[OX][ERROR] -> getTrails") }
    }

    /***
     * Get all types
     *
     * @param lang
     * @return List<Type>
     */
    fun getTypes(lang: String): Single<Result<List<Type>>> {
        // The name is used only as the log label.
        val functionName = "getTypes"
        // Same unauthenticated pattern as getPoints and getTrails.
        return startQueryNotLogged(api.getTypes(lang, appId))
            .doOnSuccess { response ->
                val resp = response.response()
                // Only 200 leads to a write.
                if (resp == null || resp.code() != 200) {
                    // Shared status logging.
                    showErrorLogWithCode(functionName, resp?.code(), response.error())
                } else {
                    // An empty body stores nothing; otherwise all types are upserted together.
                    resp.body()?.let { types ->
                        Realm.getDefaultInstance().use {
                            // Runs synchronously on the thread that emitted the response, before
                            // the subscriber's onSuccess.
                            it.executeTransaction { realm -> realm.insertOrUpdate(types) }
                        }
                    }
                }
            }
            .doOnError { Timber.e(it, "[OX][ERROR] -> getTypes") }
    }

    /***
     * Get comment.
     * You can limit the number of result if limit is setted
     *
     * @param lang
     * @param point
     * @param limit
     * @return  List<Comment>
     */
    fun getPointComments(lang: String, point: String, limit: Int?): Single<Result<List<Comment>>> {
        // limit is passed through to api as given, and null is allowed.
        return startQueryNotLogged(api.getPointComments(lang, point, limit))
            .doOnSuccess { response ->
                val resp = response.response()
                // Only 200 leads to a write.
                if (resp == null || resp.code() != 200) {
                    // The label is passed directly instead of through a local variable; the
                    // logging itself is the same.
                    showErrorLogWithCode("getPointComments", resp?.code(), response.error())
                } else {
                    // Comments are upserted as they arrive; older comments for the point that are
                    // absent from this page stay in Realm.
                    resp.body()?.let { comments ->
                        Realm.getDefaultInstance().use { realm ->
                            realm.executeTransaction { it.insertOrUpdate(comments) }
                        }
                    }
                }
            }
            .doOnError { Timber.e(it, "[OX][ERROR] -> getPointComments") }
    }

    /**
     * Works the same way as getPointComments, but for a trail id; limit may be null.
     */
    fun getTrailComments(lang: String, trail: String, limit: Int?): Single<Result<List<Comment>>> {
        // No token is needed to read trail comments.
        return startQueryNotLogged(api.getTrailComments(lang, trail, limit))
            .doOnSuccess { response ->
                val resp = response.response()
                // Only 200 leads to a write.
                if (resp == null || resp.code() != 200) {
                    // Shared status logging.
                    showErrorLogWithCode("getTrailComments", resp?.code(), response.error())
                } else {
                    // All returned comments are upserted in one transaction.
                    resp.body()?.let { comments ->
                        Realm.getDefaultInstance().use { realm ->
                            realm.executeTransaction { it.insertOrUpdate(comments) }
                        }
                    }
                }
            }
            .doOnError { Timber.e(it, "[OX][ERROR] -> getTrailComments") }
    }

    /**
     * Call the url which lead to the GPX file of the searched trail
     * If the url doesn't content a gpx file, there is a line in the logs
     *
     * @param idTrail string
     */
    @Throws(IOException::class)
    fun getGPXFromTrailId(idTrail: String) {
        // The Realm instance stays open for the whole download and is closed by `use` even on the
        // early return or an IOException.
        Realm.getDefaultInstance().use {
            // A missing trail id, or a trail whose gpx is null, makes the method return without
            // logging anything.
            it.where(Trail::class.java)
                .equalTo("id", idTrail)
                .findFirst()?.let { trail ->
                    if (trail.gpx != null) {
                        // Request.Builder.url throws IllegalArgumentException if the stored string
                        // is not a valid HTTP or HTTPS URL.
                        val request = Request.Builder()
                            .url(trail.gpx!!)
                            .get()
                            .build()
                        // A new client is built on each call, with a 20 × 1024 × 1024 = 20,971,520
                        // byte HTTP cache in the app cache dir.
                        val client = OkHttpClient.Builder()
                            .cache(Cache(context.cacheDir, (20 * 1024 * 1024).toLong())).build()
                        // execute() blocks the calling thread until the response headers arrive,
                        // so callers must run this off the Android main thread. Network failures
                        // throw IOException to the caller.
                        val response = client.newCall(request).execute()
                        // Non-2xx statuses end the download here and leave any earlier saved file
                        // untouched.
                        if (!response.isSuccessful) {
                            Timber.e("[OX][ERROR] -> getGPXFromTrailId: The url of the GPX file is invalid or there is no internet connection.")
                            // Because let and use are inline, this return leaves getGPXFromTrailId
                            // itself; the Realm `use` still closes the instance.
                            return
                        }
                        // MODE_PRIVATE truncates an existing "<id>.gpx", so each successful
                        // download replaces the previous copy.
                        val savedFile = context.openFileOutput("${trail.id}.gpx", Context.MODE_PRIVATE)
                        // `use` closes the response source afterwards, including when source is
                        // null.
                        response.body?.source().use { source ->
                            val sink = savedFile.sink().buffer()
                            if (source != null) {
                                // writeAll streams the whole body to the file, and closing the
                                // sink flushes the buffer.
                                sink.writeAll(source)
                                // Closing the buffered sink also closes the underlying file output
                                // stream.
                                sink.close()
                            } else {
                                // Reached only when the response carries no body.
                                Timber.e("[OX][ERROR] -> getGPXFromTrailId: file is null. Can't create a new file to save the GPX")
                            }
                        }
                    }
                }
        }
    }

    /**
     * Call the url which lead to the KML file of the searched trail
     * If the url doesn't content a KML file, there is a line in the logs
     *
     * @param idTrail string
     */
    @Throws(IOException::class)
    fun getKMLFromTrailId(idTrail: String) {
        // Follows the same steps as getGPXFromTrailId, keyed on the trail's kml URL and saved as
        // "<id>.kml".
        Realm.getDefaultInstance().use {
            it.where(Trail::class.java)
                .equalTo("id", idTrail)
                .findFirst()?.let { trail ->
                    if (trail.kml != null) {
                        // An invalid URL string throws IllegalArgumentException from url().
                        val request = Request.Builder()
                            .url(trail.kml!!)
                            .get()
                            .build()
                        // A separate client is built with the same 20 MiB cache directory as the
                        // other downloads.
                        val client = OkHttpClient.Builder()
                            .cache(Cache(context.cacheDir, (20 * 1024 * 1024).toLong())).build()
                        // This call blocks; network errors propagate as IOException.
                        val response = client.newCall(request).execute()
                        if (!response.isSuccessful) {
                            Timber.e("[OX][ERROR] -> getKMLFromTrailId: The url of the KML file is invalid or there is no internet connection.")
                            // Returns from getKMLFromTrailId, and the Realm instance is still
                            // closed.
                            return
                        }
                        // An existing KML file for this trail is overwritten.
                        val savedFile = context.openFileOutput("${trail.id}.kml", Context.MODE_PRIVATE)
                        response.body?.source().use { source ->
                            val sink = savedFile.sink().buffer()
                            if (source != null) {
                                // Copies the whole body, then closes the sink to flush it.
                                sink.writeAll(source)
                                sink.close()
                            } else {
                                Timber.e("[OX][ERROR] -> getKMLFromTrailId: file is null. Can't create a new file to save the KML")
                            }
                        }
                    }
                }
        }
    }

    /**
     * Call the url which lead to the GeoJSON file of the searched trail
     * If the url doesn't content a GeoJSON file, there is a line in the logs
     *
     * @param idTrail string
     */
    @Throws(IOException::class)
    fun getGeoJSONFromTrailId(idTrail: String) {
        // Same steps again for the trail's geojson URL, saved as "<id>.geojson".
        Realm.getDefaultInstance().use {
            it.where(Trail::class.java)
                .equalTo("id", idTrail)
                .findFirst()?.let { trail ->
                    if (trail.geojson != null) {
                        // url() throws IllegalArgumentException on a malformed stored URL.
                        val request = Request.Builder()
                            .url(trail.geojson!!)
                            .get()
                            .build()
                        // Same 20 MiB cache in context.cacheDir as the other two downloads.
                        val client = OkHttpClient.Builder()
                            .cache(Cache(context.cacheDir, (20 * 1024 * 1024).toLong())).build()
                        // Blocking call; it must not run on the main thread.
                        val response = client.newCall(request).execute()
                        if (!response.isSuccessful) {
                            Timber.e("[OX][ERROR] -> getGeoJSONFromTrailId: The url of the GeoJSON file is invalid or there is no internet connection.")
                            // Early exit from the whole method, with no file written.
                            return
                        }
                        // The file name is the trail id plus ".geojson", and MODE_PRIVATE
                        // overwrites any earlier file.
                        val savedFile = context.openFileOutput("${trail.id}.geojson", Context.MODE_PRIVATE)
                        response.body?.source().use { source ->
                            val sink = savedFile.sink().buffer()
                            if (source != null) {
                                // Streams the body to disk, and close flushes the buffer.
                                sink.writeAll(source)
                                sink.close()
                            } else {
                                Timber.e("[OX][ERROR] -> getGeoJSONFromTrailId: file is null. Can't create a new file to save the GeoJSON")
                            }
                        }
                    }
                }
        }
    }

    /***
     * Update account info
     *
     * @param lang
     * @param accountPost
     * @return ConnectedUser
     */
    fun updateAccount(lang: String, accountPost: AccountPost): Single<Result<ConnectedUser>> {
        // The name is used only as the log label.
        val functionName = "updateAccount"
        // apiLogged needs a valid token, so the call goes through the expiry check and, if needed,
        // a refresh first.
        return startQueryLogged(apiLogged.updateAccount(lang, accountPost))
            .doOnSuccess { response ->
                val resp = response.response()
                // Only 200 counts as an update.
                if (resp == null || resp.code() != 200) {
                    showErrorLogWithCode(functionName, resp?.code(), response.error())
                } else {
                    // The returned user replaces the stored ConnectedUser row with the same key.
                    resp.body()?.let { user ->
                        Realm.getDefaultInstance().use { realm ->
                            realm.executeTransaction { it.insertOrUpdate(user) }
                        }
                    }
                }
            }
            .doOnError { Timber.e(it, "[OX][ERROR] -> updateAccount") }
    }

    /***
     * Delete account
     *
     * @param lang
     * @return Void
     */
    fun delAccount(lang: String): Single<Result<Void>> {
        // The name is used only as the log label.
        val functionName = "delAccount"
        // Logged path; an expired token is refreshed before the delete is sent.
        return startQueryLogged(apiLogged.delAccount(lang))
            .doOnSuccess { response ->
                val resp = response.response()
                // Only 204 counts as success. This method does not remove the local ConnectedUser,
                // so the stored user stays in Realm after deletion.
                if (resp == null || resp.code() != 204) {
                    showErrorLogWithCode(functionName, resp?.code(), response.error())
                }
            }
            .doOnError { Timber.e(it, "[OX][ERROR] -> delAccount") }
    }

    /***
     * Add a picture to the user profile
     *
     * @param lang
     * @param picture
     * @return ConnectedUser
     */
    fun postPicture(lang: String, picture: MultipartBody.Part): Single<Result<ConnectedUser>> {
        // The name is used only as the log label.
        val functionName = "postPicture"
        // The multipart picture is built by the caller and sent after the token check.
        return startQueryLogged(apiLogged.postPicture(lang, picture))
            .doOnSuccess { response ->
                val resp = response.response()
                // Upload success is 201; a 200 would be logged as a failure.
                if (resp == null || resp.code() != 201) {
                    showErrorLogWithCode(functionName, resp?.code(), response.error())
                } else {
                    // The server returns the updated user, which is upserted so the stored profile
                    // matches it.
                    resp.body()?.let { user ->
                        Realm.getDefaultInstance().use { realm ->
                            realm.executeTransaction { it.insertOrUpdate(user) }
                        }
                    }
                }
            }
            .doOnError { Timber.e(it, "[OX][ERROR] -> postPicture") }
    }

    /***
     * Delete the picture of the user profile
     *
     * @param lang
     * @return ConnectedUser
     */
    fun delPicture(lang: String): Single<Result<ConnectedUser>> {
        // The name is used only as the log label.
        val functionName = "delPicture"
        // Logged path with token refresh if needed.
        return startQueryLogged(apiLogged.delPicture(lang))
            .doOnSuccess { response ->
                val resp = response.response()
                // Deleting the picture expects 200 with the updated user in the body.
                if (resp == null || resp.code() != 200) {
                    showErrorLogWithCode(functionName, resp?.code(), response.error())
                } else {
                    // Stores the user as returned without the picture.
                    resp.body()?.let { user ->
                        Realm.getDefaultInstance().use { realm ->
                            realm.executeTransaction { it.insertOrUpdate(user) }
                        }
                    }
                }
            }
            .doOnError { Timber.e(it, "[OX][ERROR] -> delPicture") }
    }

    /***
     * Add a new comment to a point of interest
     *
     * @param lang
     * @param point
     * @param comment
     * @return Point
     */
    fun postPointComment(lang: String, point: String, comment: CommentPost): Single<Result<Point>> {
        // The name is used only as the log label.
        val functionName = "postPointComment"
        // point is the point id used in the path; the body is the comment to add.
        return startQueryLogged(apiLogged.postPointComment(lang, point, comment))
            .doOnSuccess { response ->
                val resp = response.response()
                // Creation expects 201.
                if (resp == null || resp.code() != 201) {
                    showErrorLogWithCode(functionName, resp?.code(), response.error())
                } else {
                    // The response is the whole Point, which is upserted so the local copy
                    // includes the new comment.
                    resp.body()?.let { commentPoint ->
                        Realm.getDefaultInstance().use { realm ->
                            realm.executeTransaction { it.insertOrUpdate(commentPoint) }
                        }
                    }
                }
            }
            .doOnError { Timber.e(it, "[OX][ERROR] -> postPointComment") }
    }

    /***
     * Add a new comment to a trail
     *
     * @param lang
     * @param trail
     * @param comment
     * @return Trail
     */
    fun postTrailComment(lang: String, trail: String, comment: CommentPost): Single<Result<Trail>> {
        // The name is used only as the log label.
        val functionName = "postTrailComment"
        // Same as postPointComment, but against a trail id.
        return startQueryLogged(apiLogged.postTrailComment(lang, trail, comment))
            .doOnSuccess { response ->
                val resp = response.response()
                // Creation expects 201.
                if (resp == null || resp.code() != 201) {
                    showErrorLogWithCode(functionName, resp?.code(), response.error())
                } else {
                    // The returned Trail is upserted, replacing the local trail with the same key.
                    resp.body()?.let { commentTrail ->
                        Realm.getDefaultInstance().use { realm ->
                            realm.executeTransaction { it.insertOrUpdate(commentTrail) }
                        }
                    }
                }
            }
            .doOnError { Timber.e(it, "[OX][ERROR] -> postTrailComment") }
    }

    /***
     * Edit a comment in a point of interest
     *
     * @param lang
     * @param point
     * @param commentId
     * @param comment
     * @return Point
     */
    fun putPointComment(lang: String, point: String, commentId: String, comment: CommentPost): Single<Result<Point>> {
        // The name is used only as the log label.
        val functionName = "putPointComment"
        // commentId selects which comment on the point is replaced by the new body.
        return startQueryLogged(apiLogged.putPointComment(lang, point, commentId, comment))
            .doOnSuccess { response ->
                val resp = response.response()
                // Edits expect 200.
                if (resp == null || resp.code() != 200) {
                    showErrorLogWithCode(functionName, resp?.code(), response.error())
                } else {
                    // The updated Point returned by the server is upserted.
                    resp.body()?.let { commentPoint ->
                        Realm.getDefaultInstance().use { realm ->
                            realm.executeTransaction { it.insertOrUpdate(commentPoint) }
                        }
                    }
                }
            }
            .doOnError { Timber.e(it, "[OX][ERROR] -> putPointComment") }
    }

    /***
     * Edit a comment in a trail
     *
     * @param lang
     * @param trail
     * @param commentId
     * @param comment
     * @return Trail
     */
    fun putTrailComment(lang: String, trail: String, commentId: String, comment: CommentPost): Single<Result<Trail>> {
        // The name is used only as the log label.
        val functionName = "putTrailComment"
        // commentId selects the trail comment to edit.
        return startQueryLogged(apiLogged.putTrailComment(lang, trail, commentId, comment))
            .doOnSuccess { response ->
                val resp = response.response()
                // Edits expect 200.
                if (resp == null || resp.code() != 200) {
                    showErrorLogWithCode(functionName, resp?.code(), response.error())
                } else {
                    // A 200 with an empty body stores nothing; otherwise the server's Trail is
                    // upserted.
                    resp.body()?.let { commentTrail ->
                        Realm.getDefaultInstance().use { realm ->
                            realm.executeTransaction { it.insertOrUpdate(response.response()!!.body()!!) }
                        }
                    }
                }
            }
            .doOnError { Timber.e(it, "[OX][ERROR] -> putTrailComment") }
    }

    /***
     * Delete a comment from a point
     *
     * @param lang
     * @param point
     * @param commentId
     * @return Point
     */
    fun delPointComment(lang: String, point: String, commentId: String): Single<Result<Point>> {
        // The name is used only as the log label.
        val functionName = "delPointComment"
        // Removes commentId from the point on the server after the token check.
        return startQueryLogged(apiLogged.delPointComment(lang, point, commentId))
            .doOnSuccess { response ->
                val resp = response.response()
                // Deletion here expects 200 with a body, unlike delAccount's 204.
                if (resp == null || resp.code() != 200) {
                    showErrorLogWithCode(functionName, resp?.code(), response.error())
                } else {
                    // Upserting the returned Point updates the local copy so it no longer lists
                    // the deleted comment.
                    resp.body()?.let { commentPoint ->
                        Realm.getDefaultInstance().use { realm ->
                            realm.executeTransaction { it.insertOrUpdate(commentPoint) }
                        }
                    }
                }
            }
            .doOnError { Timber.e(it, "[OX][ERROR] -> delPointComment") }
    }

    /***
     * Delete a comment from a trail
     *
     * @param lang
     * @param trail
     * @param commentId
     * @return Trail
     */
    fun delTrailComment(lang: String, trail: String, commentId: String): Single<Result<Trail>> {
        // The name is used only as the log label.
        val functionName = "delTrailComment"
        // Removes commentId from the trail after the token check.
        return startQueryLogged(apiLogged.delTrailComment(lang, trail, commentId))
            .doOnSuccess { response ->
                val resp = response.response()
                // Expects 200 and the updated Trail in the body.
                if (resp == null || resp.code() != 200) {
                    showErrorLogWithCode(functionName, resp?.code(), response.error())
                } else {
                    // The Trail from the response replaces the stored one, without the deleted
                    // comment.
                    resp.body()?.let { commentTrail ->
                        Realm.getDefaultInstance().use { realm ->
                            realm.executeTransaction { it.insertOrUpdate(response.response()!!.body()!!) }
                        }
                    }
                }
            }
            .doOnError { Timber.e(it, "[OX][ERROR] -> delTrailComment") }
    }

    /***
     * Post a report (signal) and get a success code 201 on add
     *
     * @param lang
     * @param report
     * @param photo not required
     */
    fun postReport(lang: String, report: Report, photo: File?): Single<Result<Report>> {
        // The name is used only as the log label.
        val functionName = "postReport"
        // Stays null when no photo is given, and the null part is passed to apiLogged as is.
        var uploadedFileAsPart: MultipartBody.Part? = null
        if (photo != null) {
            // The body is only a reference to the file; OkHttp reads its bytes when the request is
            // written, so the file must still exist at subscription time.
            val leBodyFile = photo.asRequestBody("image/*".toMediaTypeOrNull())
            // The part is sent under the form name "media", with the file's own name as its
            // filename.
            uploadedFileAsPart = MultipartBody.Part.createFormData("media", photo.name, leBodyFile)
        }
        // The report is serialized with a default Gson, so every field it can reach goes into the
        // JSON part.
        val convertedRave = GsonBuilder().create().toJson(report)
        // The JSON is sent as its own part with an application/json media type.
        val fbody = convertedRave.toRequestBody("application/json".toMediaTypeOrNull())

        // Both parts are built right away, but the request is only sent after the token check at
        // subscription.
        return startQueryLogged(apiLogged.postReport(lang, uploadedFileAsPart, fbody))
            .doOnSuccess { response ->
                val resp = response.response()
                // Report creation expects 201.
                if (resp == null || resp.code() != 201) {
                    showErrorLogWithCode(functionName, resp?.code(), response.error())
                } else {
                    // The lambda's `report` is the server's copy from the body and shadows the
                    // parameter; that copy is the one stored.
                    resp.body()?.let { report ->
                        Realm.getDefaultInstance().use { realm ->
                            realm.executeTransaction { it.insertOrUpdate(report) }
                        }
                    }
                }
            }
            .doOnError { Timber.e(it, "[OX][ERROR] -> postReport") }
    }

    /***
     * Get user's reports
     *
     * @param lang
     */
    fun getReports(lang: String): Single<Result<List<Report>>> {
        // The name is used only as the log label.
        val functionName = "getReports"
        // Reads only the logged-in user's reports, so it needs the token path.
        return startQueryLogged(apiLogged.getReports(lang))
            .doOnSuccess { response ->
                val resp = response.response()
                // Only 200 leads to a write.
                if (resp == null || resp.code() != 200) {
                    showErrorLogWithCode(functionName, resp?.code(), response.error())
                } else {
                    // All returned reports are upserted in one transaction; local reports missing
                    // from the response are kept.
                    resp.body()?.let { reports ->
                        Realm.getDefaultInstance().use { realm ->
                            realm.executeTransaction { it.insertOrUpdate(reports) }
                        }
                    }
                }
            }
            .doOnError { Timber.e(it, "[OX][ERROR] -> getReports") }
    }
}
