/*
 * Sets up the app process in a fixed order: Firebase first, then Hilt injection through the
 * superclass, then Timber logging routed to the injected Crashlytics, and last the Platinium
 * notifier.
 */
package fr.velnerel.template

import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.HiltAndroidApp
import fr.velnerel.platinium.Platinium
import fr.velnerel.template.data.utils.OXDataStore
import fr.velnerel.template.log.FirebaseCrashReportingTree
import fr.velnerel.template.platinium.PlatiniumManager
import javax.inject.Inject
import timber.log.Timber

/**
 * The application: its fields are injected by Hilt before onCreate's own work.
 */
@HiltAndroidApp
class CustomApplication : Hilt_CustomApplication() {

    @Inject
    lateinit var crashlytics: FirebaseCrashlytics

    @Inject
    lateinit var dataStore: OXDataStore

    @Inject
    lateinit var platiniumManager: PlatiniumManager

    override fun onCreate() {
        // Crashlytics is injected in super.onCreate(): the default Firebase app must exist first (where
        // FirebaseInitProvider has already made it, this returns it).
        FirebaseApp.initializeApp(this)
        // Hilt_CustomApplication.onCreate fills the three lateinit fields here. Reading any of
        // them before this line would throw UninitializedPropertyAccessException.
        super.onCreate()
        Timber.plant(FirebaseCrashReportingTree(crashlytics))
        // The Firebase service hands each push to this notifier.
        Platinium.notifier = platiniumManager
    }
}
