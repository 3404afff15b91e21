/*
 * Shows the setup-success screen with a toolbar titled set_suc. When isHaveAd() is true, it loads
 * a native ad into its container through AdUtil; otherwise it hides the container. Toolbar
 * navigation opens MainActivity and finishes this screen. The back key only keeps its default
 * behavior and adds a log line.
 */
package com.hf.lockapp.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.base.BaseActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.hf.lockapp.R
import com.hf.lockapp.databinding.ActivitySetipBinding
import com.hf.lockapp.util.AdUtil
import com.util.isHaveAd
import timber.log.Timber

class SetTipActivity : BaseActivity<ActivitySetipBinding>(){
    private var currentNativeAd: NativeAd? = null

    override fun getLayoutId(): Int = R.layout.activity_setip

    override fun initData() {
        if (isHaveAd()) {
            // The container is made visible before the load starts, with llLoad passed as the
            // loading view.
            binding.appDiceTipAdFl.visibility = View.VISIBLE
            AdUtil.loadNativeAD(
                this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", currentNativeAd,
                binding.appDiceTipAdFl, binding.llLoad, 1
            )
        } else {
            binding.appDiceTipAdFl.visibility = View.GONE
        }
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        Timber.d("finish-2--")
        setSupportActionBar(binding.includeToolbar.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            // Only the up arrow is shown, and the action-bar title is blanked so that the
            // toolbar's own tvTitle carries the text.
            actionBar.setHomeButtonEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.title = ""
        }
        // Up goes explicitly to MainActivity instead of to the previous screen, and finish removes
        // this screen from the stack.
        binding.includeToolbar.toolbar.setNavigationOnClickListener { v: View? ->
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
        binding.includeToolbar.tvTitle.text = getString(R.string.set_suc)
    }


    override fun onBackPressed() {
        super.onBackPressed()
        Timber.d("onBackPressed")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStop() {
        super.onStop()
    }
}
