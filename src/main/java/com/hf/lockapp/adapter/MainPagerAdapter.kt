/*
 * Supplies the two main pages to a ViewPager2: position 0 builds HomeFragment and position 1
 * builds DirFragment.
 */
package com.hf.lockapp.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.hf.lockapp.view.fragment.DirFragment
import com.hf.lockapp.view.fragment.HomeFragment

class MainPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        CONCERN_PAGE_INDEX to { HomeFragment() },
        DIR_PAGE_INDEX to { DirFragment() }
    )

    override fun getItemCount(): Int = tabFragmentsCreators.size

    override fun createFragment(position: Int): Fragment {
        // Each call creates a new fragment. Any position missing from the map, such as 2, throws
        // IndexOutOfBoundsException.
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }

}
