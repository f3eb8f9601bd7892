/*
 * Declares suspending Retrofit endpoints, most scoped to one application through the appId path
 * segment: whole lists and single items of points, types, trails, news and pages, plus
 * configuration, achievements, quizzes, report subjects and comments, and the login, account
 * creation, password reset and token refresh calls. Every path but one is relative, so it resolves
 * against the base URL Retrofit is built with. Callers pass the application id on each call, and
 * nothing here keeps state between calls.
 */
package fr.velnerel.template.data.rest

import fr.velnerel.template.data.rest.model.RestAchievement
import fr.velnerel.template.data.rest.model.RestComment
import fr.velnerel.template.data.rest.model.RestConfig
import fr.velnerel.template.data.rest.model.RestConnectedUser
import fr.velnerel.template.data.rest.model.RestNews
import fr.velnerel.template.data.rest.model.RestPage
import fr.velnerel.template.data.rest.model.RestPoint
import fr.velnerel.template.data.rest.model.RestQuiz
import fr.velnerel.template.data.rest.model.RestReportSubject
import fr.velnerel.template.data.rest.model.RestToken
import fr.velnerel.template.data.rest.model.RestTrail
import fr.velnerel.template.data.rest.model.RestType
import fr.velnerel.template.data.rest.model.post.PostAccount
import fr.velnerel.template.data.rest.model.post.PostLogin
import fr.velnerel.template.data.rest.model.post.PostPasswordForgotten
import fr.velnerel.template.data.rest.model.post.PostToken
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OXApi {
    @GET("app/applications/{appId}/points")
    suspend fun getPoints(
        @Path("appId") appId: String
    ): List<RestPoint>

    @GET("app/applications/{appId}/types")
    suspend fun getTypes(
        @Path("appId") appId: String
    ): List<RestType>

    @GET("app/applications/{appId}/trails")
    suspend fun getTrails(
        @Path("appId") appId: String
    ): List<RestTrail>

    @GET("app/applications/{appId}/news")
    suspend fun getNews(
        @Path("appId") appId: String
    ): List<RestNews>

    @GET("app/applications/{appId}/pages")
    suspend fun getPages(
        @Path("appId") appId: String
    ): List<RestPage>

    /**
     * Returns the connected user directly; as with every call here that declares a plain body
     * type, a non-2xx reply surfaces as a thrown HttpException rather than as a value.
     */
    @POST("app/login")
    suspend fun login(
        @Body body: PostLogin
    ): RestConnectedUser

    /**
     * Wrapped in Response, so a failing status comes back as a value the caller inspects instead
     * of being thrown, and the Unit body is discarded.
     */
    @POST("app/users/lostpasswords")
    suspend fun passwordForgotten(
        @Body body: PostPasswordForgotten
    ): Response<Unit>

    /**
     * Sends a PostToken body and gets a RestToken back; like login, it throws on a non-2xx status.
     */
    @POST("app/token/refresh")
    suspend fun getNewToken(
        @Body body: PostToken
    ): RestToken

    @POST("app/users")
    suspend fun createAccount(
        @Body body: PostAccount
    ): RestConnectedUser

    @GET("/api/v1/app/applications/{app_id}/reportsubjects")
    suspend fun getReportSubjects(
        @Path(value = "app_id") appId: String
    ): List<RestReportSubject>

    @GET("app/applications/{appId}/configurations")
    suspend fun getConfig(
        @Path("appId") appId: String
    ): RestConfig

    @GET("app/applications/{appId}/achievements")
    suspend fun getAchievements(
        @Path("appId") appId: String
    ): List<RestAchievement>

    @GET("app/applications/{appId}/quizzes")
    suspend fun getQuizzes(
        @Path("appId") appId: String
    ): List<RestQuiz>

    /**
     * A null limit leaves the query parameter out entirely: limit = 5 gives .../comments?limit=5,
     * while the default gives .../comments.
     */
    @GET("app/applications/{appId}/points/{point}/comments")
    suspend fun getPointComments(
        @Path("appId") appId: String,
        @Path("point") point: String,
        @Query("limit") limit: Int? = null
    ): List<RestComment>

    /**
     * Like the other methods in this interface, this one is suspend, so Retrofit runs it as a
     * coroutine call.
     */
    @GET("app/applications/{appId}/trails/{point}/comments")
    suspend fun getTrailComments(
        @Path("appId") appId: String,
        @Path("point") point: String,
        @Query("limit") limit: Int? = null
    ): List<RestComment>

    @GET("app/applications/{appId}/points/{pointId}")
    suspend fun getPointsWithId(
        @Path("appId") appId: String,
        @Path("pointId") pointId: String
    ): RestPoint

    @GET("app/applications/{appId}/types/{typeId}")
    suspend fun getTypeWithId(
        @Path("appId") appId: String,
        @Path("typeId") typeId: String
    ): RestType

    @GET("app/applications/{appId}/trails/{trailId}")
    suspend fun getTrailWithId(
        @Path("appId") appId: String,
        @Path("trailId") trailId: String
    ): RestTrail

    @GET("app/applications/{appId}/pages/{pageId}")
    suspend fun getPageWithId(
        @Path("appId") appId: String,
        @Path("pageId") pageId: String
    ): RestPage

    @GET("app/applications/{appId}/news/{newsId}")
    suspend fun getNewsWithId(
        @Path("appId") appId: String,
        @Path("newsId") newsId: String
    ): RestNews
}
