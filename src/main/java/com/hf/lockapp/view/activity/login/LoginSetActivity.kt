package com.hf.lockapp.view.activity.login

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.base.BaseActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.hf.lockapp.R
import com.hf.lockapp.databinding.ActivitySetlockBinding
import com.hf.lockapp.view.activity.SetTipActivity
import com.hf.lockapp.view.widget.PayPassView
import com.util.AESUtils
import com.util.isHaveAd
import com.util.setConfigPwd
import com.util.setGes
import com.util.pwd
import com.util.setOnShakeProofClickListener
import timber.log.Timber
import javax.crypto.Cipher

/**
 * Screen for entering a new unlock PIN twice, used both on first setup and when isFromModify is
 * true.
 */
class LoginSetActivity : BaseActivity<ActivitySetlockBinding>() {
    private var interstitialAd: InterstitialAd? = null
    private var adIsLoading = false
    //是否来自修改锁屏密码
    var isFromModify = false
    var first = true
    var tmpPwd = ""
    /**
     * Loads one interstitial. The result arrives later through the callback in loadId.
     */
    private fun loadAd() {
        var adRequest = AdRequest.Builder().build()
        loadId(adRequest, "YOUR_INTERSTITIAL_AD_UNIT_ID")
    }
    private  fun loadId(adRequest: AdRequest, id: String) {
        InterstitialAd.load(this,id,  adRequest,object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    // The interstitialAd reference will be null until
                    // an ad is loaded.
                    Timber.d("cha ping Ad was loaded.")
                    interstitialAd = ad
                    adIsLoading = false
                }

                // A failed load clears the loading flag, so a later call can try again.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    // Handle the error
                    Timber.d("Unlock:" + adError.message)
                    interstitialAd = null
                    adIsLoading = false
                    val error = "domain: ${adError.domain}, code: ${adError.code}, " + "message: ${adError.message}"
                    Timber.d("error:$error")
                }
            },)
    }
    /**
     * Every branch ends on SetTipActivity. With an ad, the move waits for the ad's dismiss or
     * failure callback. Without one, it happens at once.
     */
    private fun showInterstitial() {
        if (interstitialAd != null) {
            // The callback is set before show(), so the dismiss and failure handlers are in place
            // before the ad appears.
            interstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    Timber.d("Ad was dismissed.")
                    startActivity(Intent(this@LoginSetActivity, SetTipActivity::class.java))
                    finish()
                    // The reference is cleared after dismissal so the same interstitial is never
                    // shown twice.
                    interstitialAd = null
                    loadAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when fullscreen content failed to show.
                    Timber.d("Ad failed to show.")
                    interstitialAd = null
                    startActivity(Intent(this@LoginSetActivity, SetTipActivity::class.java))
                    finish()
                }

                override fun onAdShowedFullScreenContent() {

                    // Called when fullscreen content is shown.
                    Timber.d("Ad showed fullscreen content.")
                }
            })
            interstitialAd?.show(this)
        } else {
            startActivity(Intent(this@LoginSetActivity, SetTipActivity::class.java))
            finish()
            Timber.d("Ad wasn't loaded.")
            // Guarded by adIsLoading so repeated calls never start overlapping loads.
            if (!adIsLoading && interstitialAd == null) {
                adIsLoading = true
                loadAd()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_setlock

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        // The forget link is hidden because this screen sets a PIN rather than checking one.
        val forget = binding.payView.findViewById<View>(R.id.tv_forget)
        forget.visibility = View.GONE
        binding.toolbarAlias.toolbar.visibility= View.VISIBLE
        isFromModify = intent.getBooleanExtra("isFromModify", false)
        if (isFromModify==true){
            binding.toolbarAlias.toolbarTitle.text=
                getString(R.string.modify_pwd)

        }else{
            binding.toolbarAlias.toolbarTitle.text=
                getString(R.string.create_pwd)
        }
        setSupportActionBar(binding.toolbarAlias.toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setTitle("")
        }
        binding.toolbarAlias.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Preloads the ad only on the modify path with ads on, so it may be ready by the time the
        // second entry matches.
        if (isFromModify==true&& isHaveAd() ){
            if (!adIsLoading && interstitialAd == null) {
                adIsLoading = true
                loadAd()
            }


        }
    }

    override fun initData() {
        Timber.d("initData")
        val title = binding.payView.findViewById<TextView>(R.id.tv_passText)
        title.text = getString(R.string.set_unlock_pwd)
        binding.payView.setPayClickListener(object : PayPassView.OnPayClickListener {
            override fun onPassFinish(passContent: String?) {
                // The first entry is only held in tmpPwd. Nothing is saved until the second entry
                // matches it.
                if (first) {
                    tmpPwd = passContent!!
                    binding.payView.cleanAllTv()
                    title.text = getString(R.string.unlock_pwd_decision)
                    first = false
                } else {
                    // A match saves the encrypted PIN and both flags before any navigation, so the
                    // next screen sees the new state.
                    if (passContent == tmpPwd) {
                        val encode = AESUtils.encrypt(
                            passContent,
                            "YOUR_AES_KEY", Cipher.ENCRYPT_MODE
                        )
                        pwd = encode
                        setConfigPwd( true)
                        setGes( false)
                        // First-time setup goes on to PwdProActivity to set the security question.
                        if (isFromModify == false) {
                            startActivity(Intent(this@LoginSetActivity, PwdProActivity::class.java))
                        } else {
                            if (isHaveAd()){
                                // pinChangeCount cycles 1, 2, 3, 1. The ad is offered when it is
                                // 1 or 2, so two of every three confirmed changes try to show one.
                                if (pinChangeCount > 0 && pinChangeCount < 3) {
                                    showInterstitial()
                                } else {
                                    // No ad this time, continue to the next screen anyway
                                    startActivity(Intent(this@LoginSetActivity, SetTipActivity::class.java))
                                    finish()
                                }
                                pinChangeCount++
                                if (pinChangeCount > 3) {
                                    pinChangeCount = 1
                                }
                            }else{
                                startActivity(
                                    Intent(
                                        this@LoginSetActivity,
                                        SetTipActivity::class.java
                                    )
                                )
                                finish()
                            }

                        }
                    } else {
                        Toast.makeText(
                            context,
                            getString(R.string.pwd_not_same),
                            Toast.LENGTH_LONG
                        ).show()
                        binding.payView.cleanAllTv()
                    }
                    // Runs after both a match and a mismatch. The next entry is therefore treated
                    // as a first entry again.
                    first = true
                }
            }

            override fun onPayForget() {
                Timber.d("onPayForget")
            }
            override fun onPayClose() {
                Timber.d("onPayClose")
            }
        })
        binding.toolbarAlias.toolbarLeftImage.setOnShakeProofClickListener {
            finish()
        }
    }
}
