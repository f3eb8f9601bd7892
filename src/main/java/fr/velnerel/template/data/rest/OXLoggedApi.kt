/*
 * Declares suspending Retrofit endpoints for changing or deleting the account and its picture,
 * posting quiz answers, filing reports with their messages and pictures, writing, editing and
 * deleting comments on points, trails and news, and managing road books and their steps. Comment
 * writes answer with the updated parent item, not the comment itself. Two pairs of road-book calls
 * share one URL each and differ only in the body type that gets serialized. Every deletion except
 * the picture one returns a raw Response, so callers read its status instead of catching an
 * exception.
 */
package fr.velnerel.template.data.rest

import fr.velnerel.template.data.rest.model.RestConnectedUser
import fr.velnerel.template.data.rest.model.RestGamification
import fr.velnerel.template.data.rest.model.RestNews
import fr.velnerel.template.data.rest.model.RestPoint
import fr.velnerel.template.data.rest.model.RestQuiz
import fr.velnerel.template.data.rest.model.RestReport
import fr.velnerel.template.data.rest.model.RestReportItem
import fr.velnerel.template.data.rest.model.RestRoadBook
import fr.velnerel.template.data.rest.model.RestRoadBookConfiguration
import fr.velnerel.template.data.rest.model.RestRoadBookPreview
import fr.velnerel.template.data.rest.model.RestRoadBookStep
import fr.velnerel.template.data.rest.model.RestTrail
import fr.velnerel.template.data.rest.model.post.PostAccount
import fr.velnerel.template.data.rest.model.post.PostComment
import fr.velnerel.template.data.rest.model.post.PostQuizResponse
import fr.velnerel.template.data.rest.model.post.PostRoadBookCreationId
import fr.velnerel.template.data.rest.model.post.PostRoadBookCreationLatLong
import fr.velnerel.template.data.rest.model.post.PostRoadBookPreviewId
import fr.velnerel.template.data.rest.model.post.PostRoadBookPreviewLatLong
import fr.velnerel.template.data.rest.model.post.PostRoadBookStepUpdate
import fr.velnerel.template.data.rest.model.post.PostRoadBookUpdate
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path

interface OXLoggedApi {

    /**
     * Same users path that OXApi.createAccount POSTs to with the same PostAccount body, but sent
     * as PUT; it returns the user from the reply.
     */
    @PUT("app/users")
    suspend fun updateAccount(
        @Body body: PostAccount
    ): RestConnectedUser

    /**
     * Sends all answers for one quiz as a single JSON array and gets the quiz back; an empty list
     * is still sent, as [].
     */
    @POST("app/applications/{appId}/quizzes/{quiz_id}/responses")
    suspend fun postQuizResponses(
        @Path("appId") appId: String,
        @Path("quiz_id") quizId: String,
        @Body responses: List<PostQuizResponse>
    ): RestQuiz

    /**
     * The same RestReport type serves as both request body and response.
     */
    @POST("app/reports")
    suspend fun postReport(@Body report: RestReport): RestReport

    /**
     * Unlike the other deletions here, this one returns the user object, so the caller gets the
     * account state after the picture is removed.
     */
    @DELETE("app/users/picture")
    suspend fun delPicture(): RestConnectedUser

    /**
     * A failing status does not throw here, so callers check isSuccessful on the returned
     * Response.
     */
    @DELETE("app/users")
    suspend fun deleteAccount(): Response<Unit>

    @DELETE("app/applications/{appId}/points/{point}/comments/{commentId}")
    suspend fun delPointComment(
        @Path("appId") appId: String,
        @Path("point") pointId: String,
        @Path("commentId") commentId: String
    ): Response<Unit>

    /**
     * Editing a point comment answers with the whole RestPoint rather than the comment, so callers
     * take the point from the reply; the trail and news variants return RestTrail and RestNews in
     * the same way.
     */
    @PUT("app/applications/{appId}/points/{point}/comments/{commentId}")
    suspend fun putPointComment(
        @Path("appId") appId: String,
        @Path("point") pointId: String,
        @Path("commentId") commentId: String,
        @Body comment: PostComment
    ): RestPoint

    /**
     * The trail id fills the {trail} segment; as with points and news, only the status comes back.
     */
    @DELETE("app/applications/{appId}/trails/{trail}/comments/{commentId}")
    suspend fun delTrailComment(
        @Path("appId") appId: String,
        @Path("trail") trail: String,
        @Path("commentId") commentId: String
    ): Response<Unit>

    @DELETE("app/applications/{appId}/news/{news}/comments/{commentId}")
    suspend fun delNewsComment(
        @Path("appId") appId: String,
        @Path("news") newsId: String,
        @Path("commentId") commentId: String
    ): Response<Unit>

    @PUT("app/applications/{appId}/trails/{trail}/comments/{commentId}")
    suspend fun putTrailComment(
        @Path("appId") appId: String,
        @Path("trail") trail: String,
        @Path("commentId") commentId: String,
        @Body comment: PostComment
    ): RestTrail

    @PUT("app/applications/{appId}/news/{news}/comments/{commentId}")
    suspend fun putNewsComment(
        @Path("appId") appId: String,
        @Path("news") newsId: String,
        @Path("commentId") commentId: String,
        @Body comment: PostComment
    ): RestNews

    @GET("app/applications/{appId}/road-book-configurations")
    suspend fun getRoadBookConfigurations(
        @Path("appId") appId: String
    ): List<RestRoadBookConfiguration>

    /**
     * Shares its URL with postRoadBookIdPreview; only the body differs, PostRoadBookPreviewLatLong
     * here and PostRoadBookPreviewId there, so the serialized JSON is all that tells the two
     * requests apart.
     */
    @POST("app/applications/{appId}/road-book-previews")
    suspend fun postRoadBookPreview(
        @Path("appId") appId: String,
        @Body postRoadBookPreviewLatLong: PostRoadBookPreviewLatLong
    ): RestRoadBookPreview

    @POST("app/applications/{appId}/road-book-previews")
    suspend fun postRoadBookIdPreview(
        @Path("appId") appId: String,
        @Body postRoadBookPreviewId: PostRoadBookPreviewId
    ): RestRoadBookPreview

    /**
     * Shares its URL with createRoadBookId, which sends a PostRoadBookCreationId body instead of
     * this PostRoadBookCreationLatLong one.
     */
    @POST("app/applications/{appId}/road-books")
    suspend fun createRoadBook(
        @Path("appId") appId: String,
        @Body postRoadBookCreationLatLong: PostRoadBookCreationLatLong
    ): RestRoadBook

    /**
     * Replaces the road book named by roadBookId and returns the updated RestRoadBook;
     * deleteRoadBook below uses the same path and returns only the status.
     */
    @PUT("app/applications/{appId}/road-books/{roadBookId}")
    suspend fun updateRoadBook(
        @Path("appId") appId: String,
        @Path("roadBookId") roadBookId: String,
        @Body postRoadBookUpdate: PostRoadBookUpdate
    ): RestRoadBook

    @DELETE("app/applications/{appId}/road-books/{roadBookId}")
    suspend fun deleteRoadBook(
        @Path("appId") appId: String,
        @Path("roadBookId") roadBookId: String
    ): Response<Unit>

    /**
     * A step is addressed by appId, roadBookId and stepId together, and all three are required and
     * URL-encoded.
     */
    @PUT("app/applications/{appId}/road-books/{roadBookId}/steps/{stepId}")
    suspend fun updateRoadBookStep(
        @Path("appId") appId: String,
        @Path("roadBookId") roadBookId: String,
        @Path("stepId") stepId: String,
        @Body roadBook: PostRoadBookStepUpdate
    ): RestRoadBookStep

    /**
     * Returns the points attached to one step as full RestPoint items.
     */
    @GET("app/applications/{appId}/road-books/{roadBookId}/steps/{stepId}/points")
    suspend fun getRoadBookStepPoints(
        @Path("appId") appId: String,
        @Path("roadBookId") roadBookId: String,
        @Path("stepId") stepId: String
    ): List<RestPoint>

    /**
     * POSTs to the same road-books URL as createRoadBook, here with a PostRoadBookCreationId body.
     */
    @POST("app/applications/{appId}/road-books")
    suspend fun createRoadBookId(
        @Path("appId") appId: String,
        @Body postRoadBookCreationId: PostRoadBookCreationId
    ): RestRoadBook

    @GET("app/applications/{appId}/road-books/{roadBookId}/steps/{stepId}")
    suspend fun getRoadBookStep(
        @Path("appId") appId: String,
        @Path("roadBookId") roadBookId: String,
        @Path("stepId") stepId: String
    ): RestRoadBookStep

    /**
     * Lists every step of one road book; getRoadBookStep above fetches a single step by its id.
     */
    @GET("app/applications/{appId}/road-books/{roadBookId}/steps")
    suspend fun getRoadBookSteps(
        @Path("appId") appId: String,
        @Path("roadBookId") roadBookId: String
    ): List<RestRoadBookStep>

    @GET("app/applications/{appId}/road-books")
    suspend fun getRoadBooks(
        @Path("appId") appId: String
    ): List<RestRoadBook>

    /**
     * Report calls take no application id, unlike most calls here.
     */
    @GET("app/reports/{reportId}")
    suspend fun getReportById(
        @Path("reportId") reportId: String
    ): RestReport

    @GET("app/reports")
    suspend fun getReports(): List<RestReport>

    /**
     * Adds one item to an existing report and returns the created item; postReportItemPicture then
     * needs both that report id and an item id.
     */
    @POST("app/reports/{reportId}/items")
    suspend fun postMessage(
        @Path("reportId") reportId: String,
        @Body reportItem: RestReportItem
    ): RestReportItem

    /**
     * Same endpoint path as getQuizzes in OXApi.
     */
    @GET("app/applications/{appId}/quizzes")
    suspend fun getQuizzes(
        @Path("appId") appId: String
    ): List<RestQuiz>

    @POST("app/users/picture")
    @Multipart
    suspend fun postPicture(@Part picture: MultipartBody.Part): RestConnectedUser

    /**
     * Retrofit binds parameters by their annotations, not their position, so the part can come
     * before the path value.
     */
    @POST("app/reports/{reportId}/picture")
    @Multipart
    suspend fun postReportPicture(
        @Part picture: MultipartBody.Part,
        @Path("reportId") reportId: String
    ): RestReport

    /**
     * Needs both the report id and the item id, and returns the updated RestReportItem.
     */
    @POST("app/reports/{reportId}/items/{item}/picture")
    @Multipart
    suspend fun postReportItemPicture(
        @Part picture: MultipartBody.Part,
        @Path("reportId") reportId: String,
        @Path("item") reportItem: String
    ): RestReportItem

    /**
     * Posting a comment returns the whole trail, matching the edit call that returns RestTrail.
     */
    @POST("app/applications/{appId}/trails/{trail}/comments")
    suspend fun postTrailComment(
        @Path("appId") appId: String,
        @Path("trail") trail: String,
        @Body comment: PostComment
    ): RestTrail

    @POST("app/applications/{appId}/news/{news}/comments")
    suspend fun postNewsComment(
        @Path("appId") appId: String,
        @Path("news") newsId: String,
        @Body comment: PostComment
    ): RestNews
    /**
     * Returns a single RestGamification object for the application, not a list.
     */
    @GET("app/applications/{appId}/gamification")
    suspend fun getGamification(
        @Path("appId") appId: String
    ): RestGamification

    /**
     * Returns the whole point after the comment is added, like putPointComment.
     */
    @POST("app/applications/{appId}/points/{point}/comments")
    suspend fun postPointComment(
        @Path("appId") appId: String,
        @Path("point") pointId: String,
        @Body comment: PostComment
    ): RestPoint
}
