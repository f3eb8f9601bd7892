/*
 * Base activity that opens a Realm for its lifetime, sets up or hides the toolbar, and ties a
 * location service to the visible period. onCreate opens the Realm, calls the beforeSetContentView
 * hook, inflates layoutId and applies the toolbar flags. onStart asks LocationUtils for permission
 * and, in its callback, starts and binds ServiceLocationManager, then lets subclasses add
 * subscriptions to rebindDisposables; onStop clears those and unbinds. The connection callback
 * fills serviceLocation, which the SOS menu reads for the current position, and back presses go
 * first to the fragment in the frame container when it implements OnBackPressedListener.
 */
package fr.velnerel.cheminurbainv.activity

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.kennyc.bottomsheet.BottomSheet
import com.kennyc.bottomsheet.BottomSheetListener

import fr.velnerel.cheminurbainv.R
import fr.velnerel.cheminurbainv.fragment.OnBackPressedListener
import fr.velnerel.cheminurbainv.service.ServiceLocationManager
import fr.velnerel.cheminurbainv.utils.LocationUtils
import fr.velnerel.kotlintools.ext.gone

import io.reactivex.disposables.CompositeDisposable
import io.realm.Realm

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.closestKodein
import org.kodein.di.generic.instance

/**
 * Une activité de base. Elle gère la manière dont s'affiche la toolbar et permet de customiser sa valeur en overridant
 * [AbstractActivity.showToolbar]
 *
 */
abstract class AbstractActivity : AppCompatActivity(), KodeinAware {

    /**
     * Null until the bound service connects, and set back to null when it disconnects; the SOS
     * action then has no location.
     */
    var serviceLocation: ServiceLocationManager? = null

    /**
     * Read only in onCreate, after subclass constructors have run, so an override with a plain
     * value takes effect.
     */
    protected open val showHomeAsUp = false

    override val kodein: Kodein by closestKodein()

    /**
     * Opened in onCreate and closed in onDestroy; null outside that span, so subclasses must use
     * it with ?.
     */
    protected var realm: Realm? = null

    /**
     * Like showHomeAsUp, read only in onCreate: false hides the toolbar view and skips
     * setSupportActionBar.
     */
    protected open val showToolbar = true
    /**
     * When false, onBackPressed skips the fragment and goes straight to the default handling.
     */
    protected open val handleFragmentBackPressed = true

    /**
     * Cleared only in onDestroy, so its subscriptions live as long as the activity; onStart also
     * hands it to getLocationPermission.
     */
    protected val disposables = CompositeDisposable()
    /**
     * Cleared in onStop; clear() rather than dispose() keeps it usable, so the next onStart can
     * add to it again.
     */
    protected var rebindDisposables = CompositeDisposable()

    /**
     * Set only inside the permission callback, so onStop unbinds exactly when a bind was made.
     */
    private var isLocationServiceBound = false

    //region Inject
    protected val utilsLocation: LocationUtils by instance()
    //endregion

    protected open val layoutId = R.layout.container_linear

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        realm = Realm.getDefaultInstance()

        beforeSetContentView()

        setContentView(layoutId)
        // Layouts without a view of this id skip the toolbar step entirely.
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        if (toolbar != null) {
            if (showToolbar) {
                setSupportActionBar(toolbar)
            } else {
                toolbar.gone()
            }
        }

        // Does nothing when no action bar exists, for example when showToolbar is false and the
        // theme provides none.
        setHomeAsUp(showHomeAsUp)
    }

    /**
     * Subclasses override this for work that must come before setContentView; realm is already
     * open at that point.
     */
    protected open fun beforeSetContentView() {
        // Do nothing
    }

    override fun onStart() {
        super.onStart()

        // The block starts the service before binding it, so the service keeps running after
        // onStop unbinds.
        utilsLocation.getLocationPermission(disposables, this, true) {
            startService(Intent(this, ServiceLocationManager::class.java))
            bindService(Intent(this, ServiceLocationManager::class.java), serviceConnectionLocation, BIND_AUTO_CREATE)
            isLocationServiceBound = true
        }
        // Runs on every onStart, so subclass subscriptions are rebuilt each time the activity
        // becomes visible after onStop cleared them.
        startDisposable(rebindDisposables)
    }

    override fun onStop() {
        super.onStop()
        rebindDisposables.clear()
        // Unbinding runs only when bindService was called.
        if (isLocationServiceBound) {
            unbindService(serviceConnectionLocation)
            isLocationServiceBound = false
        }
    }

    /**
     * Add subscriptions to the given set; they are cleared on onStop.
     */
    protected open fun startDisposable(onStartDisposables: CompositeDisposable) {
        // Empty, override it
    }

    /**
     * Both calls take the same flag, so the arrow is shown and enabled together or not at all.
     */
    protected fun setHomeAsUp(enabled: Boolean = true) {
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
            supportActionBar?.setHomeButtonEnabled(enabled)
        }
    }

    /**
     * Every subclass gets the SOS entry in its action bar; returning true lets the menu show.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_sos, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each getDefaultInstance must be matched by a close, so this pairs with the open in
        // onCreate.
        realm?.close()
        realm = null

        disposables.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow routes through onArrowPressed so subclasses can change it without
            // touching back handling.
            android.R.id.home -> {
                onArrowPressed()
                true
            }
            R.id.action_sos -> {
                // With no service bound yet the location is null, and showSosDialog shows a toast
                // instead of the sheet.
                showSosDialog(serviceLocation?.currentLocation)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * By default the up arrow behaves like the back key.
     */
    open fun onArrowPressed() {
        onBackPressed()
    }

    override fun onBackPressed() {
        if (handleFragmentBackPressed) {
            val currentFragment = supportFragmentManager.findFragmentById(R.id.container_framelayout)
            // A true result means the fragment consumed the event; false, or a fragment without
            // the listener, falls through to the default.
            if (currentFragment is OnBackPressedListener && currentFragment.onBackPressed()) {
                // Le backpressedEvent a été géré par le fragment
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Changement du titre de la toolbar
     *
     * @param title Titre à afficher
     */
    fun setToolbarTitle(title: String) {
        // Blank titles such as "" or "  " are ignored and the previous title stays.
        if (title.isNotBlank()) {
            supportActionBar?.title = title
        }
    }

    /**
     * Bottom sheet de choix de moyen de contacter le sos
     */
    private fun showSosDialog(location: Location?) {
        // The sheet title and every outgoing message embed the latitude and longitude through the
        // sos_message string.
        if (location != null) {
            BottomSheet.Builder(this)
                .setTitle(getString(R.string.sos_message, location.latitude, location.longitude))
                .setSheet(R.menu.menu_bottom_sheet)
                .setListener(object : BottomSheetListener {
                    override fun onSheetShown(bottomSheet: BottomSheet) {
                        // Do nothing
                    }

                    override fun onSheetItemSelected(bottomSheet: BottomSheet, menuItem: MenuItem) {
                        when (menuItem.itemId) {
                            R.id.sos_mail -> sendEmailSos(location)
                            R.id.sos_sms -> sendSmsSos(location)
                            R.id.sos_call -> callSos()
                        }
                    }

                    override fun onSheetDismissed(bottomSheet: BottomSheet, dismissEvent: Int) {
                        // Do nothing
                    }
                }).show()
        } else {
            Toast.makeText(applicationContext, getString(R.string.no_location_for_sos), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Ouverture d'un dialog phone
     */
    private fun callSos() {
        // ACTION_DIAL only pre-fills the dialer; the user still places the call, so no call
        // permission is needed.
        val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:18"))
        // resolveActivity returns null when no app handles the intent; skipping startActivity then
        // avoids ActivityNotFoundException.
        if (callIntent.resolveActivity(packageManager) != null) {
            startActivity(callIntent)
        }
    }

    /**
     * Envoi d'un sms
     */
    private fun sendSmsSos(location: Location) {
        val smsIntent = Intent(Intent.ACTION_VIEW, Uri.parse("tel:"))
        // The body repeats the coordinates text of the sheet title, prefixed with "SOS : ".
        smsIntent.putExtra(
            "sms_body",
            "SOS : " + getString(R.string.sos_message, location.latitude, location.longitude)
        )
        smsIntent.type = "vnd.android-dir/mms-sms"
        if (smsIntent.resolveActivity(packageManager) != null) {
            startActivity(smsIntent)
        }
    }

    /**
     * Ouverture du client email
     */
    private fun sendEmailSos(location: Location) {
        // SENDTO with a bare mailto: URI limits the choice to mail apps and leaves the recipient
        // for the user to fill in.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.sos_title))
        emailIntent.putExtra(
            Intent.EXTRA_TEXT,
            "SOS : " + getString(R.string.sos_message, location.latitude, location.longitude)
        )
        if (emailIntent.resolveActivity(packageManager) != null) {
            startActivity(emailIntent)
        }
    }

    /**
     * Built once per activity, so the same object reaches both bindService and unbindService,
     * which must receive the same instance.
     */
    private val serviceConnectionLocation: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
            // The service's binder must be a LocationBinder for this cast to hold.
            serviceLocation = (iBinder as ServiceLocationManager.LocationBinder).getService()
        }

        override fun onServiceDisconnected(componentName: ComponentName?) {
            serviceLocation = null
        }
    }
}
