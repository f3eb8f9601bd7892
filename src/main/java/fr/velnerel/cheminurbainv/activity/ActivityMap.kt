/*
 * Shows FragmentMap as its default fragment, with an up arrow enabled through showHomeAsUp.
 */
package fr.velnerel.cheminurbainv.activity

import androidx.fragment.app.Fragment
import fr.velnerel.cheminurbainv.fragment.FragmentMap

class ActivityMap : AbstractActivityFragment() {
    override fun getDefaultFragment(): Fragment = FragmentMap()

    override val showHomeAsUp: Boolean = true
}
