/*
 * An activity-hosted ViewPager2 adapter with two pages. GES_INDEX builds GesFragment and DIG_INDEX
 * builds DigFragment, so the item count is 2.
 */
package com.hf.lockapp.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.hf.lockapp.view.activity.settings.DigFragment
import com.hf.lockapp.view.activity.settings.GesFragment
import timber.log.Timber

class UnlockwayAdapter(fragment: FragmentActivity) : FragmentStateAdapter(fragment) {

    private val tabFragmentsCreators: Map<Int, () -> Fragment> = mapOf(
        GES_INDEX to { GesFragment() },
        DIG_INDEX to { DigFragment() }
    )

    override fun getItemCount(): Int = tabFragmentsCreators.size

    override fun createFragment(position: Int): Fragment {
        // Logs the requested position, then creates a fresh fragment. Positions other than 0 or 1
        // throw IndexOutOfBoundsException.
        Timber.d("position:$position")
        return tabFragmentsCreators[position]?.invoke() ?: throw IndexOutOfBoundsException()
    }

}
