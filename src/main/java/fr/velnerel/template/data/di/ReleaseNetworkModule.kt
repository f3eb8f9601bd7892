/*
 * Release bindings: the server is fixed to PROD and builders come from
 * NetworkModule.standardOkHttpBuilder. Because of @DisableInstallInCheck, Hilt does not install
 * this module on its own.
 */
package fr.velnerel.template.data.di

import android.content.Context

import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.migration.DisableInstallInCheck

import fr.velnerel.template.data.enums.ServerType
import fr.velnerel.template.data.rest.LangInterceptor

import okhttp3.OkHttpClient

@Module
@DisableInstallInCheck // Production
object ReleaseNetworkModule {

    @Provides
    fun serverType(): ServerType = ServerType.PROD

    /**
     * This provider is unscoped, so okHttp and okHttpLogged each get a fresh builder. Adding
     * AuthInterceptor to one builder never touches the plain client's builder.
     */
    @Provides
    fun provideOkHttpBuilder(
        @ApplicationContext context: Context,
        langInterceptor: LangInterceptor,
    ): OkHttpClient.Builder {
        return NetworkModule.standardOkHttpBuilder(context, langInterceptor)
    }
}
