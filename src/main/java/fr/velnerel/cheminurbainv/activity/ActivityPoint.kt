/*
 * Shows one point's details in FragmentPoint with an up arrow. bundle() packs the point id under
 * ARG_ID_POINT to pass as arguments.
 */
package fr.velnerel.cheminurbainv.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import fr.velnerel.cheminurbainv.fragment.FragmentPoint

class ActivityPoint : AbstractActivityFragment() {
    companion object {
        fun bundle(idPoint: String): Bundle = Bundle().also {
            it.putString("ARG_ID_POINT", idPoint)
        }
    }

    override fun getDefaultFragment(): Fragment = FragmentPoint()

    override val showHomeAsUp: Boolean = true
}
