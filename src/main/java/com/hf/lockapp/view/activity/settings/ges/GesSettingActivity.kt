/*
 * Lets the user draw a gesture pattern to use as the unlock method. Each completed stroke from the
 * PatternLockerView goes to PatternUtil for validation, and the title text shows the helper's
 * message. When the view is cleared and the helper reports the setting finished, the password and
 * gesture flags are saved and the screen moves on. First-time setup opens PwdProActivity. A
 * modification opens SetTipActivity, sometimes after an interstitial ad that is preloaded at
 * start. The file-level patternChangeCount is shared by every instance and limits how often that
 * ad is attempted.
 */
package com.hf.lockapp.view.activity.settings.ges

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.base.BaseActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.hf.lockapp.R
import com.hf.lockapp.databinding.ActivityGesSettingBinding
import com.hf.lockapp.util.PatternUtil
import com.hf.lockapp.view.activity.SetTipActivity
import com.hf.lockapp.view.activity.login.PwdProActivity
import com.hf.lockapp.view.activity.a1
import com.util.isHaveAd
import com.util.setConfigPwd
import com.util.setGes
import com.widget.gesture.OnPatternChangeListener
import com.widget.gesture.PatternLockerView
import timber.log.Timber

/**
 * 设置手势密码；
 */
class GesSettingActivity : BaseActivity<ActivityGesSettingBinding>() {
    /**
     * Assigned in initViewsAndEvents. Every pattern callback dereferences it with !!, so it must
     * be set before the user can draw.
     */
    private var patternHelper: PatternUtil? = null;
    /**
     * Read from the "isFromModify" intent extra, defaulting to false. It chooses between the
     * first-time flow and the modify flow with its ad and tip screen.
     */
    var isFromModify:Boolean = false;
    /**
     * Holds a loaded ad until it is shown or fails to show. It is then set back to null, so each
     * ad object is shown at most once.
     */
    private var interstitialAd: InterstitialAd? = null;
    /**
     * Set to true before each load and back to false in both load callbacks. Together with the
     * null check on interstitialAd, this keeps this activity from starting a second request while
     * one is pending.
     */
    private var adIsLoading:Boolean = false;

    override fun getLayoutId(): Int {
        return R.layout.activity_ges_setting
    }

    override fun initData() {
        binding.patternLockerView.setOnPatternChangedListener(object : OnPatternChangeListener {
            override fun onStart(view: PatternLockerView) {
            }

            override fun onChange(view: PatternLockerView, hitIndexList: List<Int>) {
            }

            // Validation must run before updateMsg, because updateMsg reads the state that
            // validateForSetting leaves in the helper. The view receives !valid, so a rejected
            // pattern passes true.
            override fun onComplete(view: PatternLockerView, hitIndexList: List<Int>) {
                val valid = isPatternOk(hitIndexList)
                view.updateStatus(!valid)
                updateMsg()
            }

            // Navigation is decided when the view clears, not on completion. It only proceeds once
            // the helper reports that setting is finished.
            override fun onClear(view: PatternLockerView) {
                finishIfNeeded()
            }

        })
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolbar.toolbar)
        isFromModify = intent.getBooleanExtra("isFromModify",false)
        supportActionBar?.apply {
            setHomeButtonEnabled(false)
            setDisplayHomeAsUpEnabled(true)
            title = "";
        }
        binding.toolbar.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.toolbarTitle.apply {
            text = getString(R.string.unlock_set)
        }
        binding.titleText.apply {
            text = getString(R.string.ges_unlock_tip)
        }
        patternHelper = PatternUtil()
        // The ad is preloaded only in the modify flow and only when isHaveAd() is true, so it may
        // be ready by the time showInterstitial runs.
        if (isFromModify) {
            if (isHaveAd()&&!adIsLoading&&interstitialAd==null){
                adIsLoading=true
                loadAd()
            }
        }
    }

    /** Interstitial Ad  */
    private fun loadAd() {
        val adRequest = AdRequest.Builder().build()
        loadId(adRequest, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
    }

    private fun loadId(adRequest: AdRequest, adUnitId: String) {
        InterstitialAd.load(
            this,
            adUnitId,
            adRequest,
            object : InterstitialAdLoadCallback() {
                // Clearing both fields makes a later showInterstitial take its no-ad branch, which
                // can start a new load.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Handle the error
                    Timber.d("Unlock:" + adError.message)
                    interstitialAd = null
                    adIsLoading = false
                    val error =
                        "domain: ${adError.domain}, code: ${adError.code}, message: ${adError.message}"
                    Timber.d("error:$error")
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    Timber.d("cha ping Ad was loaded.")
                    // Qualified with this@GesSettingActivity because this code runs inside the
                    // anonymous callback object.
                    this@GesSettingActivity.interstitialAd = ad
                    adIsLoading = false
                }
            })
    }

    /** Shows the interstitial ad if the ad is loaded. Otherwise it opens the tip screen and loads an ad.  */
    private fun showInterstitial() {
        if (interstitialAd != null) {
            interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                // The used ad is dropped and a fresh load is started after the activity has been
                // sent on to SetTipActivity.
                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Timber.d("Ad was dismissed.")
                    // Start the next activity and close this activity.
                    startActivity(Intent(this@GesSettingActivity, SetTipActivity::class.java))
                    finish()
                    interstitialAd = null
                    loadAd()
                }

                // A failed show still navigates, but no new load is started from here.
                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when fullscreen content failed to show.
                    Timber.d("Ad failed to show.")
                    interstitialAd = null
                    startActivity(Intent(this@GesSettingActivity, SetTipActivity::class.java))
                    finish()
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    Timber.d("Ad showed fullscreen content.")
                }
            })
            interstitialAd?.show(this)
        } else {
            // With no ad ready, navigation is not delayed. A load is started only if none is
            // pending.
            startActivity(Intent(this, SetTipActivity::class.java))
            finish()
            Timber.d("Ad wasn't loaded.")
            if (!adIsLoading && interstitialAd == null) {
                adIsLoading = true
                loadAd()
            }
        }
    }

    private fun updateMsg() {
        // The message and colour both come from the last validation: white when the helper is ok,
        // the accent colour otherwise.
        binding.titleText.text = patternHelper!!.getMessage()
        binding.titleText.setTextColor(
            if (patternHelper!!.isOk()) ContextCompat.getColor(this, R.color.white) else ContextCompat.getColor(
                this,
                R.color.colorAccent
            )
        )
    }

    private fun isPatternOk(hitIndexList: List<Int>): Boolean {
        patternHelper!!.validateForSetting(hitIndexList)
        return patternHelper!!.isOk()
    }

    /**
     * setConfigPwd(true) and setGes(true) are always called before any navigation below. The
     * isFinish check keeps a cleared but unfinished pattern on this screen.
     */
    private fun finishIfNeeded() {
        if (patternHelper!!.isFinish()) {
            setConfigPwd(true)
            setGes(true)
            // The first-time flow continues to PwdProActivity and never shows an ad.
            if (!isFromModify) {
                startActivity(Intent(this, PwdProActivity::class.java))
                finish()
            }else{
                if (isHaveAd()){
                    // With patternChangeCount starting at 0, the first three finishes here try the
                    // interstitial and later ones go straight to the tip screen.
                    if (patternChangeCount<3){
                        showInterstitial()
                    }else{
                        startActivity(Intent(this, SetTipActivity::class.java))
                        finish()
                    }
                    // The count rises after the check whether or not an ad was tried, and it lives
                    // in a file-level variable for the whole process. Example: on the fourth
                    // finish, the count is 3 at the check, so the screen goes straight to the tip.
                    // It then becomes 4, which is greater than 3, so a1 is set to 0. On the third
                    // finish the count reaches 3 and a1 is not touched.
                    patternChangeCount ++
                    if (patternChangeCount>3){
                        a1 = 0
                    }
                }else{
                    // Without ads the modify flow goes straight to the tip screen and leaves the
                    // count unchanged.
                    startActivity(Intent(this, SetTipActivity::class.java))
                    finish()
                }
            }

        }
    }
}
