/*
 * Retrofit interface that posts two form fields to create_client.json and decodes the reply as
 * ResponseCreateClient.
 */
package fr.velnerel.platinium.rest

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PlatiniumService {

    @FormUrlEncoded
    @POST("create_client.json")
    suspend fun createClient(
        @Field("api_create_client[A]") dh: String,
        @Field("api_create_client[appUniqueID]") ppsAppId: String
    ): ResponseCreateClient

}
