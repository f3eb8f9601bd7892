/*
 * Serves a fixed list of pre-built fragments to a ViewPager, and only the current page is resumed.
 * getFragmentByIndex returns the same instance getItem hands out, so callers can reach a page's
 * fragment directly.
 */
package fr.velnerel.cheminurbainv.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class AdapterViewPager(
        private val fragmentManager: FragmentManager,
        private val fragments: List<Fragment>
) : FragmentStatePagerAdapter(fragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    fun getFragmentByIndex(index: Int): Fragment = fragments[index]
}
