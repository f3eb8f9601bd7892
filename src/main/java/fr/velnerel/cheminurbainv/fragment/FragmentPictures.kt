/*
 * Picture pager fed by a URL list from the arguments; it opens at a given index and shows a dot
 * indicator when there are several pictures.
 */
package fr.velnerel.cheminurbainv.fragment

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import fr.velnerel.cheminurbainv.R
import fr.velnerel.cheminurbainv.adapter.AdapterPicturePager
import me.relex.circleindicator.CircleIndicator

class FragmentPictures : AbstractFragment() {

    override fun getLayoutId() = R.layout.fragment_pictures

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give an empty list, so the pager shows no pages.
        val picturesUrl = arguments?.getStringArrayList("ARG_PICTURES_LIST") ?: arrayListOf()

        view.findViewById<ViewPager>(R.id.viewPagerMediaPicture)
            .adapter = AdapterPicturePager(requireContext(), picturesUrl, false)

        // Set after the adapter so the index refers to its pages; without an index the first
        // picture opens.
        view.findViewById<ViewPager>(R.id.viewPagerMediaPicture).currentItem = arguments?.getInt("ARG_PICTURE_INDEX") ?: 0

        // One picture or none gets no indicator, since there is nothing to page to.
        if (picturesUrl.size > 1) {
            view.findViewById<CircleIndicator>(R.id.circleIndicator).setViewPager(view.findViewById(R.id.viewPagerMediaPicture))
        }

    }

}
