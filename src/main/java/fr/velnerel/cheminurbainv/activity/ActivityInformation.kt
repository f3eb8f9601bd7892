/*
 * Shows FragmentInformation with the up arrow on; the getter builds a new fragment on every read
 * of defaultFragment.
 */
package fr.velnerel.cheminurbainv.activity

import androidx.fragment.app.Fragment

import fr.velnerel.cheminurbainv.fragment.FragmentInformation

class ActivityInformation : AbstractActivityFragment() {
    override val showHomeAsUp = true
    override val defaultFragment: Fragment
        get() = FragmentInformation()
}
