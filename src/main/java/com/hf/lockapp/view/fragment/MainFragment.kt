/*
 * Hosts a two-page view pager with tabs. initViews attaches the pager adapter, then links the tabs
 * to the pages through a mediator that labels each tab from getTabTitle. It also turns off
 * swiping, so pages change only when a tab is tapped. onAttach stores the host activity in
 * mainActivity.
 */
package com.hf.lockapp.view.fragment

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.base.BaseFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.hf.lockapp.R
import com.hf.lockapp.adapter.MainPagerAdapter
import com.hf.lockapp.databinding.FragmentMainBinding
import com.hf.lockapp.view.activity.MainActivity
import timber.log.Timber

class MainFragment : BaseFragment<FragmentMainBinding>() {

    lateinit var mainActivity: MainActivity
    /**
     * Position 0 and 1 map to string resources; any other position yields null, which leaves that
     * tab without text.
     */
    private fun getTabTitle(position: Int): String? {
        return when (position) {
            0 -> getString(R.string.title)
            1 -> getString(R.string.main_dir)
            else -> null
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_main
    }

    override fun getPageName(): String {
        return ""
    }

    override fun initData() {
        Timber.d ("Not yet implemented")
    }

    override fun initViews() {

        val tabLayout = binding.mainTabs
        val viewPager = binding.mainVp

        // Set up the ViewPager with the sections adapter.
        viewPager.adapter = MainPagerAdapter(this)
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = getTabTitle(position)
        }.attach()
        viewPager.isUserInputEnabled = false
    }

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host is not MainActivity, and mainActivity
        // stays uninitialised until this runs.
        mainActivity = (context as MainActivity)
    }

    companion object {

        @JvmStatic
        fun newInstance(): Fragment {
            val fragment: Fragment = MainFragment()
            fragment.arguments = Bundle().apply {

            }
            return fragment
        }
    }
}
