/*
 * Settings page holding a single row. Tapping the row opens LoginSetActivity with the extra
 * isFromModify set to true.
 */
package com.hf.lockapp.view.activity.settings

import android.content.Intent
import com.base.BaseFragment
import com.hf.lockapp.R
import com.hf.lockapp.databinding.DigFragmentBinding
import com.hf.lockapp.view.activity.login.LoginSetActivity
import timber.log.Timber

class DigFragment : BaseFragment<DigFragmentBinding>() {
    override fun getLayoutId(): Int {
        return R.layout.dig_fragment
    }

    override fun initViews() {
        binding.rlPwdUnlock.setOnClickListener{
            val intent = Intent(activity, LoginSetActivity::class.java)
            // This row always sends true for this extra.
            intent.putExtra("isFromModify",true)
            startActivity(intent)
        }
    }

    override fun initData() {
        Timber.d("initData")
    }

    override fun getPageName(): String {
        // The page name is an empty string.
        return ""
    }
}
