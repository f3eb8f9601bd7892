/*
 * Hosts FragmentMain through AbstractActivityFragment and puts a settings icon in the toolbar's
 * navigation slot. Tapping that icon starts ActivitySettings.
 */
package fr.velnerel.cheminurbainv.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import fr.velnerel.cheminurbainv.R
import fr.velnerel.cheminurbainv.fragment.FragmentMain

class ActivityMain : AbstractActivityFragment() {
    override fun getDefaultFragment(): Fragment = FragmentMain()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.drawable.ic_settings_white_24dp)
            // The Intent only takes its package from applicationContext, and the launch itself
            // goes through this activity's startActivity.
            setNavigationOnClickListener {
                startActivity(Intent(applicationContext, ActivitySettings::class.java))
            }
        }
    }
}
