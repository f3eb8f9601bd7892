/*
 * Two-tab pager whose FragmentPoints pages, with indices 0 and 1, are created when the fragment is
 * constructed. The pages go into a ViewPager linked to a TabLayout, and each tab then gets a
 * custom view and a title.
 */
package fr.velnerel.cheminurbainv.fragment

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import fr.velnerel.cheminurbainv.R
import fr.velnerel.cheminurbainv.adapter.AdapterViewPager

class FragmentPager : AbstractFragment() {

    var fragmentInterest = FragmentPoints.newInstance(0)
    var fragmentEconomic = FragmentPoints.newInstance(1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val fragmentList = arrayListOf<AbstractFragment>(
            fragmentInterest,
            fragmentEconomic
        )

        // Uses childFragmentManager since the pages are nested fragments; the list order sets
        // page positions 0 and 1.
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = AdapterViewPager(childFragmentManager, fragmentList)

        //Tabs
        val tabLayout = requireView().findViewById<TabLayout>(R.id.tabLayout)
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views and titles
        // below must be set after this call.
        tabLayout.setupWithViewPager(requireView().findViewById(R.id.viewpager))


        // Tab indices follow the fragment list order: 0 is fragmentInterest and 1 is
        // fragmentEconomic.
        tabLayout.getTabAt(0)?.setCustomView(R.layout.tab_custom_view)
        tabLayout.getTabAt(0)?.text = getString(R.string.pois_title_nav)
        tabLayout.getTabAt(1)?.setCustomView(R.layout.tab_custom_view)
        tabLayout.getTabAt(1)?.text = getString(R.string.pois_hebergement_slide)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pager
    }

}
