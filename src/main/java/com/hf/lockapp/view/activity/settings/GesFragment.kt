/*
 * Settings page that inflates ges_fragment, logs when data setup runs, and returns an empty string
 * as its page name.
 */
package com.hf.lockapp.view.activity.settings

import com.base.BaseFragment
import com.hf.lockapp.R
import com.hf.lockapp.databinding.GesFragmentBinding
import timber.log.Timber

class GesFragment : BaseFragment<GesFragmentBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.ges_fragment
    }

    override fun initViews() {
        binding.unlockLayout.setOnClickListener() {

        }
    }

    override fun initData() {
        Timber.d("initData")
    }

    override fun getPageName(): String {
        return ""
    }
}
