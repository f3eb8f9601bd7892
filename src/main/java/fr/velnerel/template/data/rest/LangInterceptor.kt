/*
 * Adds the device's default language to every outgoing request as the Accept-Language header,
 * replacing any value already set, then passes the rebuilt request down the chain.
 */
package fr.velnerel.template.data.rest

import java.util.Locale
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor which asks the server for the device's language
 */
class LangInterceptor @Inject constructor() : Interceptor {

    /**
     * The locale is read on each request, so a language change applies to the next call; a French
     * device sends "fr", without region.
     */
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(
        chain.request()
            .newBuilder()
            .header(KEY_LANG, Locale.getDefault().language)
            .build()
    )

    companion object {
        private const val KEY_LANG = "Accept-Language"
    }
}
