/*
 * Declares Kodein modules that the app's container imports to supply shared singletons: a location
 * helper, an OpenExplore API helper and the Crashlytics instance. The API helper is built lazily
 * on first retrieval, from dependencies this file does not bind, so the same container must also
 * bind them.
 */
package fr.velnerel.cheminurbainv.injection

import android.content.Context
import com.google.firebase.crashlytics.FirebaseCrashlytics
import fr.velnerel.cheminurbainv.R
import fr.velnerel.cheminurbainv.utils.LocationUtils
import fr.velnerel.openexplore.rest.OXApi
import fr.velnerel.openexplore.rest.OXApiHelper
import fr.velnerel.openexplore.rest.OXApiLogged
import fr.velnerel.openexplore.utils.tokenTester.TokenTester
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

object Modules {

    val utilsLocation = Kodein.Module("Utils Module") {
        bind<LocationUtils>() with singleton { LocationUtils() }
    }

    val openExploreModule = Kodein.Module("OpenExploreApp Module ") {
        // Context, OXApi, OXApiLogged and TokenTester must be bound by other modules in the same
        // container, or resolving OXApiHelper fails.
        bind<OXApiHelper>() with singleton {
            val context: Context = instance()
            val api: OXApi = instance()
            val apiLogged: OXApiLogged = instance()
            val tokenTester: TokenTester = instance()
            // Reads the app id from string resources through the bound Context, once, because the
            // result is cached as a singleton.
            val appId: String = instance<Context>().getString(R.string.app_id)

            OXApiHelper(
                context,
                api,
                apiLogged,
                tokenTester,
                appId
            )
        }
    }

    // Firebase Crashlytics
    val firebaseCrashlyticsModule = Kodein.Module("FirebaseCrashlytics") {
        // Wraps the library's process-wide instance, so injection and direct calls share one
        // object.
        bind<FirebaseCrashlytics>() with singleton { FirebaseCrashlytics.getInstance() }
    }
}
