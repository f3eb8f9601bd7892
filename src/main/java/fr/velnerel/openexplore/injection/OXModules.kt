/*
 * Declares two Kodein modules that build the app's REST stack and one utility binding. Requests
 * for OXApi or OXApiLogged resolve a Retrofit instance, which pulls in the shared HttpUrl, an
 * OkHttpClient and a converter factory backed by the custom Gson. The two API paths differ only in
 * their client: the "logged" one adds an interceptor that attaches a bearer token read from Realm.
 * Bindings resolve lazily, so their order here does not matter, but the including container must
 * supply a Context.
 */
package fr.velnerel.openexplore.injection

import android.content.Context
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import fr.velnerel.openexplore.R
import fr.velnerel.openexplore.model.ConnectedUser
import fr.velnerel.openexplore.rest.OXApi
import fr.velnerel.openexplore.rest.OXApiLogged
import fr.velnerel.openexplore.rest.model.AccountPost
import fr.velnerel.openexplore.rest.typeAdapter.AccountPostTypeAdapter
import fr.velnerel.openexplore.rest.typeAdapter.ConnectedUserTypeAdapter
import fr.velnerel.openexplore.rest.typeAdapter.RealmStringTypeAdapter
import fr.velnerel.openexplore.utils.tokenTester.TokenTester
import fr.velnerel.openexplore.utils.tokenTester.TokenTesterImpl
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmList
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object OXModules {

    /**
     * Type tokens keep generic arguments such as String in RealmList<String>, which a plain class
     * literal would lose, so Gson matches each adapter to exactly these types.
     */
    val tokenTypeAdapterAccountPost: Type = object : TypeToken<AccountPost>() {}.type
    val tokenTypeAdapterRealmString: Type = object : TypeToken<RealmList<String>>() {}.type
    val tokenTypeAdapterConnectedUser: Type = object : TypeToken<ConnectedUser>() {}.type

    val restModule = Kodein.Module("REST Module") {

        // A singleton, so every OkHttpClient built shares one Cache object over the cacheDir;
        // the size limit is 20 * 1024 * 1024 = 20,971,520 bytes.
        bind<Cache>() with singleton { Cache(instance<Context>().cacheDir, 20 * 1024 * 1024.toLong()) }

        // The !! throws on first resolution if the string resource is not a valid http or https
        // URL, which fails the first Retrofit build.
        bind<HttpUrl>() with singleton { instance<Context>().getString(R.string.url_prod_ox).toHttpUrlOrNull()!! }

        // A provider builds a new client on each lookup, but both Retrofit bindings are
        // singletons, so each asks for its client only once.
        bind<OkHttpClient>() with provider {
            OkHttpClient.Builder()
                    .cache(instance<Cache>())
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(1, TimeUnit.MINUTES)
                    .writeTimeout(1, TimeUnit.MINUTES)
                    .build()

        }

        // Same settings as the plain client plus the token interceptor, so calls through this
        // client carry an Authorization header.
        bind<OkHttpClient>("logged") with provider {
            OkHttpClient.Builder()
                    .cache(instance<Cache>())
                    .connectTimeout(1, TimeUnit.MINUTES)
                    .readTimeout(1, TimeUnit.MINUTES)
                    .writeTimeout(1, TimeUnit.MINUTES)
                    .addInterceptor(instance<Interceptor>())
                    .build()

        }

        // The call adapter runs RxJava calls on the io scheduler, so callers need not add
        // subscribeOn themselves.
        bind<Retrofit>() with singleton {
            Retrofit.Builder()
                    .baseUrl(instance<HttpUrl>())
                    .client(instance<OkHttpClient>())
                    .addConverterFactory(instance<GsonConverterFactory>())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()
        }

        bind<Retrofit>("logged") with singleton {
            Retrofit.Builder()
                    .baseUrl(instance<HttpUrl>())
                    .client(instance<OkHttpClient>("logged"))
                    .addConverterFactory(instance<GsonConverterFactory>())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build()
        }

        bind<OXApi>() with singleton { instance<Retrofit>().create(OXApi::class.java) }

        // Uses the "logged" Retrofit, so every OXApiLogged call passes through the token
        // interceptor.
        bind<OXApiLogged>() with singleton { instance<Retrofit>("logged").create(OXApiLogged::class.java) }

        bind<GsonConverterFactory>() with singleton { GsonConverterFactory.create(instance<Gson>()) }

        // Lenient parsing accepts malformed JSON that strict mode rejects, and NaN or Infinity
        // floats are written instead of throwing.
        bind<Gson>() with singleton {
            GsonBuilder()
                    .setLenient()
                    .registerTypeAdapter(tokenTypeAdapterAccountPost, AccountPostTypeAdapter())
                    .registerTypeAdapter(tokenTypeAdapterRealmString, RealmStringTypeAdapter())
                    .registerTypeAdapter(tokenTypeAdapterConnectedUser, ConnectedUserTypeAdapter())
                    .serializeSpecialFloatingPointValues()
                    .create()
        }

        bind<Interceptor>() with provider {
            // Opens the default Realm for each request and closes it through use before returning;
            // only the first stored ConnectedUser is read.
            Interceptor { chain ->
                Realm.getDefaultInstance().use { realm ->
                    val token = realm.where(ConnectedUser::class.java).findFirst()?.token.takeIf { !it.isNullOrEmpty() } ?: ""
                    val request = chain.request()
                    // A null or empty token becomes an empty string, so the header is still added
                    // as "Bearer " followed by nothing.
                    val newRequest = request.newBuilder()
                            .addHeader("Authorization", "Bearer $token")
                            .build()

                    return@Interceptor chain.proceed(newRequest)
                }
            }
        }
    }

    val openExplore = Kodein.Module("OpenExplore Module") {

        // Bound as a singleton, so every lookup of TokenTester gets the same TokenTesterImpl.
        bind<TokenTester>() with singleton {
            TokenTesterImpl()
        }
    }
}
