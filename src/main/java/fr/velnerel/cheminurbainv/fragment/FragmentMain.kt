/*
 * Home screen with three entries (points of interest, map, information) and a progress line for
 * the offline map download. On creation, if the OFFLINE_IS_DOWNLOAD preference is not set, it
 * starts the download service and binds to it through the application context. Once connected, the
 * service's progress LiveData updates the progress text. Each entry logs a Flurry event carrying
 * its title and then opens its activity. The binding is released in onDestroy only if the
 * connection was reported.
 */
package fr.velnerel.cheminurbainv.fragment

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.flurry.android.FlurryAgent
import fr.velnerel.cheminurbainv.R
import fr.velnerel.cheminurbainv.activity.ActivityInformation
import fr.velnerel.cheminurbainv.activity.ActivityMap
import fr.velnerel.cheminurbainv.activity.ActivityPagerPoi
import fr.velnerel.cheminurbainv.service.ServiceMapOfflineDownload
import fr.velnerel.kotlintools.ext.getApplicationContext
import fr.velnerel.kotlintools.ext.getBooleanPreference
import fr.velnerel.kotlintools.ext.gone

class FragmentMain : AbstractFragment() {

    /**
     * Set only by the connection callbacks; onDestroy reads it to decide whether to unbind.
     */
    private var isBindMapOffline: Boolean = false

    override fun getLayoutId() = R.layout.fragment_main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        context?.let {
            if (!it.getBooleanPreference("OFFLINE_IS_DOWNLOAD", false)) {
                val serviceMapOfflineDownload = Intent(activity, ServiceMapOfflineDownload::class.java)
                // Started as well as bound, so the service keeps running once the binding is
                // released.
                requireActivity().startService(serviceMapOfflineDownload)
                // Bound through the application context, and onDestroy unbinds through that same
                // context.
                getApplicationContext()?.bindService(serviceMapOfflineDownload, this.serviceMapOfflineDownload, Context.BIND_AUTO_CREATE)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null context yields null here rather than false, which takes the else branch and hides
        // the progress line.
        if (context?.getBooleanPreference("OFFLINE_IS_DOWNLOAD", false) == false) {
            requireView().findViewById<TextView>(R.id.mapDownloadProgress)?.text = getString(
                R.string.offline_map_loading_format, "0%"
            )
        } else {
            // The download is already done, so the progress line is hidden.
            requireView().findViewById<TextView>(R.id.mapDownloadProgress).gone()
        }

        requireView().findViewById<LinearLayout>(R.id.layoutPoi).setOnClickListener {
            val objectParams = HashMap<String, String>()
            objectParams["title_home_button_selected"] = "POINTS INTERET"

            FlurryAgent.logEvent("event_home_button_selected", objectParams)
            startActivity(Intent(context, ActivityPagerPoi::class.java))
        }

        requireView().findViewById<LinearLayout>(R.id.layoutMap).setOnClickListener {
            val objectParams = HashMap<String, String>()
            objectParams["title_home_button_selected"] = "LE CHEMIN"

            FlurryAgent.logEvent("event_home_button_selected", objectParams)
            startActivity(Intent(context, ActivityMap::class.java))
        }

        requireView().findViewById<LinearLayout>(R.id.layoutInfo).setOnClickListener {
            val objectParams = HashMap<String, String>()
            objectParams["title_home_button_selected"] = "INFORMATIONS"

            FlurryAgent.logEvent("event_home_button_selected", objectParams)
            startActivity(Intent(context, ActivityInformation::class.java))
        }

    }

    private val serviceMapOfflineDownload = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName?) {
            isBindMapOffline = false
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            isBindMapOffline = true

            (service as ServiceMapOfflineDownload.MapOfflineDownloadBinder).serviceMap.progress.observe(this@FragmentMain, Observer { progress ->

                val progressView = requireView().findViewById<TextView>(R.id.mapDownloadProgress)
                // A progress of 42, for example, is shown as "42%" inside
                // offline_map_loading_format; the observer is tied to the fragment's lifecycle.
                progressView?.text = getString(R.string.offline_map_loading_format, "$progress%")
            })
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skips unbinding when the connection never reported itself connected.
        if (isBindMapOffline) {
            getApplicationContext()?.unbindService(serviceMapOfflineDownload)
        }
    }
}
