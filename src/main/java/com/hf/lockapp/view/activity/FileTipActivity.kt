/*
 * Shows a completion screen after a file action, titled by the fileType extra (0 or 1), and loads
 * a native ad into a frame when isHaveAd holds. Toolbar navigation opens MainActivity and
 * finishes, and onDestroy releases currentNativeAd.
 */
package com.hf.lockapp.view.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.base.BaseActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.hf.lockapp.R
import com.hf.lockapp.databinding.ActivityFiletipBinding
import com.hf.lockapp.util.AdUtil
import com.util.isHaveAd
import timber.log.Timber

class FileTipActivity : BaseActivity<ActivityFiletipBinding>() {

    /**
     * Stays 0 until initViewsAndEvents reads the extra; FileActivity always sends 1.
     */
    var fileType = 0

    private var currentNativeAd: NativeAd? = null

    override fun getLayoutId(): Int = R.layout.activity_filetip

    override fun initData() {
       Timber.d("initData")
        if (isHaveAd()){
            binding.appDiceTipAdFl.visibility = View.VISIBLE
            // The unit ID depends on fileType: 0 takes the first ID, and any other value takes the
            // second.
            val unitId = if (fileType == 0){
                "YOUR_NATIVE_AD_UNIT_ID_1"
            }else {
                "YOUR_NATIVE_AD_UNIT_ID_2"
            }
            // AdUtil receives the ad frame and the loading layout to fill.
            AdUtil.loadNativeAD(this,unitId,currentNativeAd,binding.appDiceTipAdFl,binding.loadLayout,1)
        }else{
            binding.appDiceTipAdFl.visibility = View.GONE
        }

    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        Timber.d("finish-2--")
        //显示返回箭头
        setSupportActionBar(binding.toolbar.toolbar)
        getSupportActionBar()?.run {
            setHomeButtonEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            title =""
        }
        // A missing extra yields 0, the default title and text.
        fileType = intent.getIntExtra("fileType",0)
        binding.run {
            toolbar.toolbar.setNavigationOnClickListener {
                // Toolbar navigation opens MainActivity instead of returning, while system back
                // keeps the default behaviour of onBackPressed.
                startActivity(Intent(this@FileTipActivity, MainActivity::class.java))
                finish()
            }
            // Values other than 0 and 1 leave the title and tip text unchanged.
            when(fileType){
                0 -> {
                    toolbar.toolbarTitle.text = getString(R.string.main_filetip)
                    finishTipText.text = getString(R.string.main_filetip)
                }
                1 -> {
                    toolbar.toolbarTitle.text = getString(R.string.read_filetip)
                    finishTipText.text = getString(R.string.readfiletip)
                }
            }
        }
    }
    override fun onBackPressed() {
        super.onBackPressed()
        Timber.d("onBackPressed")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the native ad only when one is held.
        currentNativeAd?.destroy()
    }

    override fun onStop() {
        super.onStop()
    }
}
