/*
 * Static screen that sets up a toolbar titled with useknown and an up caret that closes it. Data
 * setup only writes a log line.
 */
package com.hf.lockapp.view.activity.settings

import android.os.Bundle
import com.base.BaseActivity
import com.hf.lockapp.R
import com.hf.lockapp.databinding.ActivityKnowBinding
import timber.log.Timber

class KnowActivity : BaseActivity<ActivityKnowBinding>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_know
    }

    override fun initData() {
        Timber.d("initData")
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolbarBinding.toolbarView)
        val actionBar = supportActionBar
        actionBar?.apply {
            setHomeButtonEnabled(false) // Disable the button
            setDisplayHomeAsUpEnabled(true) // Show the up caret
            title = "" // Remove the activity title
        }
        // Tapping the navigation icon finishes this activity directly instead of relying on a
        // parent activity for up navigation.
        binding.toolbarBinding.toolbarView.setNavigationOnClickListener {
            finish()
        }
        binding.toolbarBinding.titleText.text = getString(R.string.useknown)
    }
}
