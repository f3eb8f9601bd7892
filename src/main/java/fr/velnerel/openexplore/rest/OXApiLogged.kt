/*
 * Declares the Retrofit service for authenticated calls on the user account, its picture, reports,
 * and comments on points and trails. Every method sends the caller's language in an
 * Accept-Language header. Each returns a Single of Result, so HTTP error codes and network
 * failures arrive as data rather than as stream errors. Calling a default body directly throws
 * IllegalStateException.
 */
package fr.velnerel.openexplore.rest

import fr.velnerel.openexplore.model.ConnectedUser
import fr.velnerel.openexplore.model.Point
import fr.velnerel.openexplore.model.Report
import fr.velnerel.openexplore.model.Trail
import fr.velnerel.openexplore.rest.model.AccountPost
import fr.velnerel.openexplore.rest.model.CommentPost

import io.reactivex.Single

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.adapter.rxjava2.Result
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface OXApiLogged {
    /**
     * Sends the account changes and answers with the updated connected user.
     */
    @PUT("app/users")
    fun updateAccount(
        @Header("Accept-Language") lang: String,
        @Body body: AccountPost
    ): Single<Result<ConnectedUser>> = throw IllegalStateException("Not implemented")

    /**
     * Result<Void> carries no body, so only the status tells whether the deletion succeeded.
     */
    @DELETE("app/users")
    fun delAccount(
        @Header("Accept-Language") lang: String
    ): Single<Result<Void>> = throw IllegalStateException("Not implemented")

    /**
     * Uploads a single picture as a multipart part and answers with the updated user.
     */
    @Multipart
    @POST("app/users/picture")
    fun postPicture(
        @Header("Accept-Language") lang: String,
        @Part picture: MultipartBody.Part
    ): Single<Result<ConnectedUser>> = throw IllegalStateException("Not implemented")

    /**
     * Removes the account picture, and the reply is the updated user.
     */
    @DELETE("app/users/picture")
    fun delPicture(
        @Header("Accept-Language") lang: String
    ): Single<Result<ConnectedUser>> = throw IllegalStateException("Not implemented")

    /**
     * The picture part is nullable, and Retrofit leaves out a null part, so a report can go with
     * text only. The text travels in the part named content.
     */
    @Multipart
    @POST("app/reports")
    fun postReport(
        @Header("Accept-Language") lang: String,
        @Part picture: MultipartBody.Part?,
        @Part("content") report: RequestBody
    ): Single<Result<Report>> = throw IllegalStateException("Not implemented")

    /**
     * Fetches reports as a list in one response.
     */
    @GET("app/reports")
    fun getReports(
        @Header("Accept-Language") lang: String
    ): Single<Result<List<Report>>> = throw IllegalStateException("Not implemented")

    /**
     * The point id fills the {point} path segment. The reply is the whole point with its comments,
     * not just the new comment.
     */
    @POST("app/points/{point}/comments")
    fun postPointComment(
        @Header("Accept-Language") lang: String,
        @Path("point") point: String,
        @Body comment: CommentPost
    ): Single<Result<Point>> = throw IllegalStateException("Not implemented")

    /**
     * Both ids are path segments. The reply is the point after the edit.
     */
    @PUT("app/points/{point}/comments/{commentId}")
    fun putPointComment(
        @Header("Accept-Language") lang: String,
        @Path("point") point: String,
        @Path("commentId") commentId: String,
        @Body comment: CommentPost
    ): Single<Result<Point>> = throw IllegalStateException("Not implemented")

    /**
     * Deletes one comment and answers with the point as it stands afterwards.
     */
    @DELETE("app/points/{point}/comments/{commentId}")
    fun delPointComment(
        @Header("Accept-Language") lang: String,
        @Path("point") point: String,
        @Path("commentId") commentId: String
    ): Single<Result<Point>> = throw IllegalStateException("Not implemented")

    /**
     * The trail id fills the {trail} path segment. The reply is the whole trail, not just the new
     * comment.
     */
    @POST("app/trails/{trail}/comments")
    fun postTrailComment(
        @Header("Accept-Language") lang: String,
        @Path("trail") trail: String,
        @Body comment: CommentPost
    ): Single<Result<Trail>> = throw IllegalStateException("Not implemented")

    /**
     * Edits one trail comment chosen by two path ids and answers with the updated trail.
     */
    @PUT("app/trails/{trail}/comments/{commentId}")
    fun putTrailComment(
        @Header("Accept-Language") lang: String,
        @Path("trail") trail: String,
        @Path("commentId") commentId: String,
        @Body comment: CommentPost
    ): Single<Result<Trail>> = throw IllegalStateException("Not implemented")

    /**
     * Deletes one trail comment and answers with the trail as it stands afterwards.
     */
    @DELETE("app/trails/{trail}/comments/{commentId}")
    fun delTrailComment(
        @Header("Accept-Language") lang: String,
        @Path("trail") trail: String,
        @Path("commentId") commentId: String
    ): Single<Result<Trail>> = throw IllegalStateException("Not implemented")
}
