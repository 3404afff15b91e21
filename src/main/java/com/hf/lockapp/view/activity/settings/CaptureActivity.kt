/*
 * Lets the user toggle a capture setting stored through setCam and isCam while previewing the
 * image at camPath, then moves on to CamTipActivity. When isHaveAd() is true, initViewsAndEvents
 * preloads an interstitial, and toggles with an odd shared clickCount show it before moving on.
 * Every toggle path ends by starting CamTipActivity and finishing: ad dismissed, ad failed to
 * show, no ad loaded, even count, or ads off. adIsLoading and interstitialAd keep a new load from
 * starting while one is pending or an ad is already held.
 */
package com.hf.lockapp.view.activity.settings

import android.content.Intent
import android.os.Bundle
import com.base.BaseActivity
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.hf.lockapp.R
import com.hf.lockapp.databinding.ActivityCaptureBinding
import com.hf.lockapp.view.widget.SwitchButton
import com.util.camPath
import com.util.isCam
import com.util.isHaveAd
import com.util.setCam
import java.io.File
import timber.log.Timber

// Counts switch toggles; the interstitial is shown on odd counts
var clickCount = 1

class CaptureActivity : BaseActivity<ActivityCaptureBinding>() {
    override fun getLayoutId(): Int
        = R.layout.activity_capture

    /**
     * Held from a successful load until it is shown. It is set to null after dismissal or a failed
     * show, so each loaded ad is shown at most once.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * True while a load request is pending; both load callbacks clear it.
     */
    private var adIsLoading = false
    override fun initData() {
        Timber.d("camPath:" + camPath)
        // Shows the image at camPath at 360x600, with mine_inact passed in as well.
        Glide.with(this).load(File(camPath)).placeholder(R.drawable.mine_inact).override(360, 600).fitCenter().into(binding.imgView)
        binding.switchButton.setOnCheckedChangeListener(object : SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(view: SwitchButton?, isChecked: Boolean) {
                Timber.d("isChecked:" + isChecked)
                if (isChecked) {
                    setCam(true)
                    binding.switchButton.setChecked(true)
                } else {
                    setCam(false)
                    binding.switchButton.setChecked(false)
                }
                // clickCount is top-level, so it survives across instances of this screen.
                // Starting at 1, toggles 1, 3, 5, 7 and 9 try the interstitial and toggles 2, 4, 6
                // and 8 go straight on. After toggle 9 the count becomes 10 and resets to 1, so
                // toggle 10 tries an ad as well.
                if (isHaveAd()) {
                    if (clickCount % 2 == 1) {
                        showInterstitial()
                    } else {
                        val intent = Intent(this@CaptureActivity, CamTipActivity::class.java)
                        startActivity(intent)
                        finish()
                    }
                    clickCount++
                    if (clickCount > 9) {
                        clickCount = 1
                    }
                } else {
                    // With ads off the toggle always goes straight on, and clickCount is left
                    // unchanged.
                    val intent = Intent(this@CaptureActivity, CamTipActivity::class.java)
                    startActivity(intent)
                    finish()
                }

            }

        })
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolbar.toolbar)
        val actionBar = supportActionBar
        actionBar?.setHomeButtonEnabled(false)
        actionBar?.setDisplayHomeAsUpEnabled(true)
        actionBar?.title = ""
        binding.toolbar.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.titleText.text = getString(R.string.capture_pic)
        // Shows the stored capture state when the screen opens.
        binding.switchButton.setChecked(isCam())
        if (isHaveAd()) {
            // Starts a preload only if none is pending and none is already held.
            if (!adIsLoading && interstitialAd == null) {
                adIsLoading = true
                loadAd()
            }
        }
    }

    private fun loadAd() {
        val adRequest = AdRequest.Builder().build()
        loadId(adRequest, "YOUR_INTERSTITIAL_AD_UNIT_ID")
    }

    private fun loadId(adRequest: AdRequest, id: String) {
        InterstitialAd.load(this, id, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Timber.d("Unlock:" + adError.message)
                interstitialAd = null
                adIsLoading = false
                // Locale.ENGLISH keeps the logged number format independent of the device locale.
                val error = String.format(java.util.Locale.ENGLISH, "domain: %s, code: %d, message: %s", adError.domain, adError.code, adError.message)

                Timber.d("error:$error")
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Timber.d("cha ping Ad was loaded.")
                // Qualified with this@CaptureActivity because the callback parameter has the same
                // name as the field.
                this@CaptureActivity.interstitialAd = interstitialAd
                adIsLoading = false
            }
        })
    }

    private fun showInterstitial() {
        if (interstitialAd != null) {
            // The callback is attached before show() so that both dismissal and a failed show are
            // observed, and each of them leads on to CamTipActivity.
            interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    Timber.d("Ad was dismissed.")
                    val intent = Intent(this@CaptureActivity, CamTipActivity::class.java)
                    startActivity(intent)
                    finish()
                    // Drops the ad that was just used and requests a fresh one.
                    interstitialAd = null
                    loadAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Timber.d("Ad failed to show.")
                    interstitialAd = null
                    val intent = Intent(this@CaptureActivity, CamTipActivity::class.java)
                    startActivity(intent)
                    finish()
                }

                override fun onAdShowedFullScreenContent() {
                    Timber.d("Ad showed fullscreen content.")
                }
            })
            interstitialAd?.show(this)
        } else {
            // No ad is held yet, so the screen moves on at once instead of waiting, and a load
            // starts if none is pending.
            val intent = Intent(this@CaptureActivity, CamTipActivity::class.java)
            startActivity(intent)
            finish()
            Timber.d("Ad wasn't loaded.")
            if (!adIsLoading && interstitialAd == null) {
                adIsLoading = true
                loadAd()
            }
        }
    }
}
