/*
 * Screen opened by ChangeIconActivity once an icon choice is made, whether or not an interstitial
 * was shown first. When ads are on, it shows a native ad in a frame; otherwise it hides the frame.
 * The toolbar shows an up caret that finishes the screen and a title from main_finishconfig. The
 * native ad field is destroyed in onDestroy.
 */
package com.hf.lockapp.view.activity.settings

import android.os.Bundle
import android.view.View
import com.base.BaseActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.hf.lockapp.R
import com.hf.lockapp.databinding.ActivityIcchgtipBinding
import com.hf.lockapp.util.AdUtil
import com.util.isHaveAd
import timber.log.Timber

class IconChgTipActivity : BaseActivity<ActivityIcchgtipBinding>() {

    private var currentNativeAd: NativeAd? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_icchgtip
    }

    override fun initData() {
        Timber.d("initData")
        if (isHaveAd()) {
            binding.appDiceTipAdFl.visibility = View.VISIBLE
            val adFrame = binding.appDiceTipAdFl
            // binding.loadLayout is passed in the same position where ChangeIconActivity passes
            // its linearLayout.
            AdUtil.loadNativeAD(
                this,
                "YOUR_ICON_TIP_NATIVE_AD_UNIT_ID",
                currentNativeAd,
                adFrame,
                binding.loadLayout,
                null
            )
        } else {
            binding.appDiceTipAdFl.visibility = View.GONE
        }
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolbarBinding.toolbarView)
        val actionBar = supportActionBar
        actionBar?.apply {
            setHomeButtonEnabled(false) // Disable the button
            setDisplayHomeAsUpEnabled(true) // Show the up caret
            title = "" // Remove the activity title
        }
        binding.toolbarBinding.toolbarView.setNavigationOnClickListener {
            finish()
        }
        binding.toolbarBinding.titleText.text = getString(R.string.main_finishconfig)
    }

    override fun onBackPressed() {
        // Default back handling runs first, then a log line is written.
        super.onBackPressed()
        Timber.d("onBackPressed")
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        // Destroyed before super.onDestroy; a null value is skipped.
        currentNativeAd?.destroy()
        super.onDestroy()
    }
}
