/*
 * Hosts FragmentSettings as its default fragment and shows an up arrow in the toolbar.
 */
package fr.velnerel.cheminurbainv.activity

import androidx.fragment.app.Fragment
import fr.velnerel.cheminurbainv.fragment.FragmentSettings

class ActivitySettings : AbstractActivityFragment() {
    override fun getDefaultFragment(): Fragment = FragmentSettings()

    override val showHomeAsUp: Boolean = true
}
