/*
 * Retrofit interface that declares token registration, unregistration, location updates and push
 * marking as suspending form-encoded POSTs.
 */
package fr.velnerel.platinium.rest

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PlatiniumSignatureService {

    /**
     * deviceModel is marked encoded, so Retrofit sends it as given without percent-encoding it.
     * When groups is null, the cles field is left out.
     */
    @FormUrlEncoded
    @POST("register.json")
    suspend fun register(
        @Field("api_register_token[appversion]") appVersion: String,
        @Field("api_register_token[app]") ppsAppId: String,
        @Field("api_register_token[os]") os: String,
        @Field("api_register_token[osversion]") osVersion: String,
        @Field(value = "api_register_token[deviceModel]", encoded = true) deviceModel: String,
        @Field("api_register_token[lang]") lang: String,
        @Field("api_register_token[tkey]") tkey: String,
        @Field(value = "cles") groups: String?,
    ): ResponseGroupRegistered

    @FormUrlEncoded
    @POST("unregister.json")
    suspend fun unregister(@Field("api_unregister_token[app]") ppsAppId: String, @Field("api_unregister_token[tkey]") tkey: String): ResponseGroupRegistered

    /**
     * Posts to the same endpoint as unregister but adds cles, which is omitted when groups is
     * null.
     */
    @FormUrlEncoded
    @POST("unregister.json")
    suspend fun unregisterFromGroups(
        @Field("api_unregister_token[app]") ppsAppId: String,
        @Field("api_unregister_token[tkey]") tkey: String,
        @Field(value = "cles") groups: String?
    ): ResponseGroupRegistered

    /**
     * Has no return type, so the response body is discarded and only a non-success status
     * surfaces, as an HttpException.
     */
    @FormUrlEncoded
    @POST("update_location.json")
    suspend fun updateLocation(
        @Field("latitude") latitude: String,
        @Field("longitude") longitude: String,
    )

    /**
     * isDev goes out as text, and the action field is sent only when dismiss is given.
     */
    @FormUrlEncoded
    @POST("markPushOpened.json")
    suspend fun markPushOpen(
        @Field("api_mark_read[app]") ppsAppId: String,
        @Field("api_mark_read[tkey]") tkey: String,
        @Field("api_mark_read[notificationId]") notificationId: String,
        @Field("api_mark_read[is_dev]") isDev: String,
        @Field(value = "api_mark_read[action]") dismiss: String? = null,
    )
}
