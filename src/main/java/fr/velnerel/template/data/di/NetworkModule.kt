/*
 * Builds the HTTP stack: a base URL chosen from the ServerType, two singleton OkHttpClients, and a
 * Retrofit API over each client. Both clients start from an injected OkHttpClient.Builder, which
 * the release module makes through standardOkHttpBuilder, so they share the cache, the timeouts
 * and LangInterceptor. Only the @Logged client adds AuthInterceptor. OXApi calls go through the
 * plain client and OXLoggedApi calls through the logged one, both against the same URL.
 */
package fr.velnerel.template.data.di

import android.content.Context

import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import fr.velnerel.template.data.json
import fr.velnerel.template.data.enums.ServerType
import fr.velnerel.template.data.di.qualifiers.Logged
import fr.velnerel.template.data.ext.getUrlId
import fr.velnerel.template.data.rest.AuthInterceptor
import fr.velnerel.template.data.rest.LangInterceptor
import fr.velnerel.template.data.rest.OXApi
import fr.velnerel.template.data.rest.OXLoggedApi

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient

import retrofit2.Retrofit

/**
 * Two OkHttpClients: the plain one, and the @Logged one that adds the authentication.
 */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    fun url(@ApplicationContext context: Context, serverType: ServerType): HttpUrl {
        // toHttpUrl throws IllegalArgumentException if the resource string is not a well-formed
        // http or https URL, so a bad resource fails when the URL is first injected.
        return context.getString(serverType.getUrlId()).toHttpUrl()
    }

    @Provides
    @Singleton
    fun okHttp(okHttpBuilder: OkHttpClient.Builder): OkHttpClient {
        return okHttpBuilder.build()
    }

    @Provides
    @Singleton
    @Logged
    fun okHttpLogged(
        okHttpBuilder: OkHttpClient.Builder,
        authInterceptor: AuthInterceptor
    ): OkHttpClient {
        // OkHttp runs application interceptors in the order they were added, so LangInterceptor,
        // already on the builder, runs before AuthInterceptor.
        return okHttpBuilder
            .addInterceptor(authInterceptor)
            .build()
    }

    @Provides
    @Singleton
    fun provideApi(
        url: HttpUrl,
        okHttpClient: OkHttpClient
    ): OXApi = createRetrofit(url, okHttpClient).create(OXApi::class.java)

    @Provides
    @Singleton
    fun provideLoggedApi(
        url: HttpUrl,
        @Logged okHttpClient: OkHttpClient
    ): OXLoggedApi = createRetrofit(url, okHttpClient).create(OXLoggedApi::class.java)

    /**
     * The one Cache over the cache directory, which the plain and the logged clients share: OkHttp
     * allows a single Cache per directory.
     */
    private var sharedCache: Cache? = null

    fun standardOkHttpBuilder(
        context: Context,
        langInterceptor: LangInterceptor
    ): OkHttpClient.Builder {
        // 20 MiB
        val cache = sharedCache?.takeIf { it.directory == context.cacheDir }
            ?: Cache(context.cacheDir, 20L * 1024 * 1024).also { sharedCache = it }
        return OkHttpClient.Builder()
            .cache(cache)
            .readTimeout(1, TimeUnit.MINUTES)
            .writeTimeout(1, TimeUnit.MINUTES)
            .addInterceptor(langInterceptor)
    }

    private fun createRetrofit(
        url: HttpUrl,
        okHttpClient: OkHttpClient
    ): Retrofit {
        // Retrofit rejects a base URL whose path does not end in a slash, so the URL resource must
        // end with one.
        return Retrofit.Builder()
            .client(okHttpClient)
            .addConverterFactory(json.asConverterFactory(("application/json").toMediaType()))
            .baseUrl(url)
            .build()
    }
}
