/*
 * Checks that location providers are on and requests location permissions through RxPermissions
 * before running a callback. getLocationPermission asks for fine and coarse location. Once both
 * are granted it calls checkLocationEnable, then either runs onLocationGranted or shows a dialog
 * offering the system location settings. The class and its methods are open, so subclasses can
 * override them.
 */
package fr.velnerel.cheminurbainv.utils

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import fr.velnerel.cheminurbainv.R
import io.reactivex.disposables.CompositeDisposable
import timber.log.Timber

open class LocationUtils {

    open fun checkLocationEnable(context: Context): Boolean {
        val isEnabled: Boolean
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var isGpsProviderEnabled = false
        var isNetworkProviderEnabled = false
        // An exception from isProviderEnabled is logged and that provider counts as disabled.
        try {
            isGpsProviderEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (e: Exception) {
            Timber.e(e)
        }

        try {
            isNetworkProviderEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        } catch (e: Exception) {
            Timber.e(e)
        }

        // Both GPS and network must be on; with GPS alone the result is false.
        isEnabled = isGpsProviderEnabled && isNetworkProviderEnabled

        return isEnabled
    }

    /**
     * RxPermissions emits one combined boolean for the two permissions, true only when both are
     * granted.
     */
    open fun getLocationPermission(subscription: CompositeDisposable, activity: AppCompatActivity, informUser: Boolean = false,
                              onLocationGranted: () -> Unit) {
        val rxPermissions = RxPermissions(activity)
        // The subscription goes into the caller's CompositeDisposable, so disposing it drops the
        // pending result.
        subscription.add(rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe { granted ->
                    if (granted) {
                        // If providers are off, onLocationGranted is not called, even after the
                        // user opens settings; the caller has to request again.
                        if (!checkLocationEnable(activity)) {
                            AlertDialog.Builder(activity)
                                    .setMessage(activity.getString(R.string.request_enable_gps))
                                    .setCancelable(false)
                                    .setPositiveButton(activity.getString(R.string.generic_yes)) { dialog, _ ->
                                        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                                        dialog.cancel()
                                    }
                                    .setNegativeButton(activity.getString(R.string.generic_cancel)) { dialog, _ ->
                                        dialog.cancel()
                                    }
                                    .create().show()
                        } else {
                            onLocationGranted.invoke()
                        }
                    } else if (informUser) {
                        // A refusal passes silently unless informUser is true.
                        Toast.makeText(activity, activity.getString(R.string.no_autorise_gps), Toast.LENGTH_SHORT).show()
                    }
                })

    }

}
