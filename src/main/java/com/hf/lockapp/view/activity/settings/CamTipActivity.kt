/*
 * Screen that CaptureActivity opens after the capture switch is toggled. It sets up a toolbar
 * whose navigation button starts MainActivity and finishes this screen. When isHaveAd() is true,
 * it shows the ad container and asks AdUtil to load a native ad into it. currentNativeAd is
 * destroyed in onDestroy when it is non-null.
 */
package com.hf.lockapp.view.activity.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.base.BaseActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.hf.lockapp.R
import com.hf.lockapp.databinding.ActivityCamtipBinding
import com.hf.lockapp.util.AdUtil
import com.hf.lockapp.view.activity.MainActivity
import com.util.isHaveAd
import timber.log.Timber

class CamTipActivity : BaseActivity<ActivityCamtipBinding>() {
    override fun getLayoutId(): Int
        = R.layout.activity_camtip

    private var currentNativeAd: NativeAd? = null
    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        Timber.d("finish-2--")
        setSupportActionBar(binding.toolbar.toolbar)
        val actionBar = supportActionBar
        actionBar?.setHomeButtonEnabled(false)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.title = ""
        // Up navigation opens MainActivity explicitly before finishing, while the back button
        // keeps the default behaviour in onBackPressed.
        binding.toolbar.toolbar.setNavigationOnClickListener {
            val intent = Intent(this@CamTipActivity, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
        binding.toolbar.titleText.text = getString(R.string.capture_set)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        Timber.d("onBackPressed")
    }

    override fun onDestroy() {
        super.onDestroy()
        if (currentNativeAd != null) {
            currentNativeAd?.destroy()
        }
    }


    override fun onStop() {
        super.onStop()
    }

    override fun initData() {
        // Without ads the container is GONE, so it takes no layout space.
        if (isHaveAd()) {
            binding.appDiceTipAdFl.visibility = View.VISIBLE
            AdUtil.loadNativeAD(this, "YOUR_NATIVE_AD_UNIT_ID", currentNativeAd, binding.appDiceTipAdFl, binding.loadLayout, 1)
        } else {
            binding.appDiceTipAdFl.visibility = View.GONE
        }
    }
}
