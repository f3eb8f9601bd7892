/*
 * Information screen that inflates fragment_information and sets the title from the info
 * navigation string in onCreate.
 */
package fr.velnerel.cheminurbainv.fragment

import android.os.Bundle
import fr.velnerel.cheminurbainv.R
import fr.velnerel.kotlintools.ext.setTitle

class FragmentInformation : AbstractFragment() {

    override fun getLayoutId() = R.layout.fragment_information

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.info_title_nav))
    }
}
