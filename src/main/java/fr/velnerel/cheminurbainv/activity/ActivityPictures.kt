/*
 * A full-screen picture viewer without a toolbar that hosts FragmentPictures. getBundle copies the
 * list into an ArrayList, the type putStringArrayList needs, and the start index defaults to the
 * first picture.
 */
package fr.velnerel.cheminurbainv.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import fr.velnerel.cheminurbainv.fragment.FragmentPictures

class ActivityPictures : AbstractActivityFragment() {
    companion object {
        fun getBundle(pictures: List<String>, position: Int = 0): Bundle {
            return Bundle().apply {
                putStringArrayList("ARG_PICTURES_LIST", ArrayList(pictures))
                putInt("ARG_PICTURE_INDEX", position)
            }
        }
    }

    override val showToolbar: Boolean = false

    override fun getDefaultFragment(): Fragment = FragmentPictures()
}
