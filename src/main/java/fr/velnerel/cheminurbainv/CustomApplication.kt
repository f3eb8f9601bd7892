/*
 * Sets up process-wide services: a lazy Kodein container that binds the application context and
 * imports the shared modules, then, in onCreate, analytics, logging, the Realm default
 * configuration and the map SDK. Subclasses can override initTimber and initRealm to change the
 * logging tree or the Realm settings.
 */
package fr.velnerel.cheminurbainv

import android.app.Application
import android.content.Context

import com.flurry.android.FlurryAgent
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mapbox.mapboxsdk.Mapbox

import fr.velnerel.cheminurbainv.injection.Modules
import fr.velnerel.cheminurbainv.log.FirebaseCrashReportingTree
import fr.velnerel.openexplore.injection.OXModules
import fr.velnerel.openexplore.realm.RealmModuleOX

import io.realm.Realm
import io.realm.RealmConfiguration

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.LazyKodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.instance
import org.kodein.di.generic.singleton

import timber.log.Timber

abstract class CustomApplication : Application(), KodeinAware {
    /**
     * Kodein.lazy builds the container on first use; in onCreate that is initTimber's read of
     * firebaseCrashlytics.
     */
    override val kodein: LazyKodein = Kodein.lazy {
        bind<Context>() with singleton { applicationContext }
        import(OXModules.openExplore)
        import(OXModules.restModule)
        import(Modules.utilsLocation)
        import(Modules.openExploreModule)
        import(Modules.firebaseCrashlyticsModule)
    }

    //region Injections
    private val firebaseCrashlytics: FirebaseCrashlytics by instance()
    //endregion

    override fun onCreate() {
        super.onCreate()

        FlurryAgent.setLogEvents(false)
        val flurryBuilder = FlurryAgent.Builder()
        flurryBuilder.build(this, "YOUR_FLURRY_API_KEY")

        initTimber()

        // Realm.init must run before any configuration or getDefaultInstance call, such as the one
        // in AbstractActivity.onCreate.
        Realm.init(this)
        // Because of deleteRealmIfMigrationNeeded, a schema change wipes the stored data instead
        // of migrating it.
        Realm.setDefaultConfiguration(initRealm(RealmConfiguration.Builder()).build())

        // Mapbox needs its access token set before any map view is inflated.
        Mapbox.getInstance(applicationContext, getString(R.string.access_token_map))
    }

    /**
     * Initialisation de Timber
     */
    open fun initTimber() {
        // Routes Timber log calls through FirebaseCrashReportingTree with the injected Crashlytics
        // instance.
        Timber.plant(FirebaseCrashReportingTree(firebaseCrashlytics))
    }

    /**
     * Configuration pour l'injection de realm
     *
     * @param builder conf de base
     */
    open fun initRealm(builder: RealmConfiguration.Builder): RealmConfiguration.Builder =
        builder.name("fr.velnerel.cheminurbainv.realm").modules(Realm.getDefaultModule(), RealmModuleOX())
            .deleteRealmIfMigrationNeeded()
}
