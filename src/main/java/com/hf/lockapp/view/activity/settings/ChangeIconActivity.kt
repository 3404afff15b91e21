/*
 * Lets the user pick which of three launcher entries the app shows by enabling one component and
 * disabling the other two. It then asks the system to kill the background processes of every home
 * app, and moves on to IconChgTipActivity. When ads are on, a native ad fills a frame on this
 * screen, and an interstitial is loaded early so it can run between the icon choice and the next
 * screen. The interstitial state lives in two fields, adIsLoading and interstitialAd, shared by
 * the setup code, the load callbacks and showInterstitial.
 */
package com.hf.lockapp.view.activity.settings

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_DISABLED
import android.content.pm.PackageManager.COMPONENT_ENABLED_STATE_ENABLED
import android.os.Bundle
import android.view.View
import com.base.BaseActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.hf.lockapp.R
import com.hf.lockapp.databinding.ActivityChangeIconBinding
import com.hf.lockapp.util.AdUtil
import com.util.isHaveAd
import com.util.setOnShakeProofClickListener
import timber.log.Timber

class ChangeIconActivity : BaseActivity<ActivityChangeIconBinding>() {
    /**
     * Switches which launcher entry is active. Each state is a PackageManager enabled-state
     * constant. Every caller enables exactly one, so only one of the three entries is enabled at a
     * time. DONT_KILL_APP keeps this process running while the
     * components change.
     */
    private fun enabledActivity(
        packageManager: PackageManager, default: Int,
        alias1: Int, alias2: Int,
    ) {
        // Each name is the package name plus a fixed suffix. For example, the package a.b gives
        // a.b.DefaultAlias, a.b.NewActivity1 and a.b.NewActivity2.
        packageManager.setComponentEnabledSetting(ComponentName(this, "$packageName.DefaultAlias"), default, PackageManager.DONT_KILL_APP)
        packageManager.setComponentEnabledSetting(ComponentName(this, "$packageName.NewActivity1"), alias1, PackageManager.DONT_KILL_APP)
        packageManager.setComponentEnabledSetting(ComponentName(this, "$packageName.NewActivity2"), alias2, PackageManager.DONT_KILL_APP)
    }

    /**
     * Handed to AdUtil.loadNativeAD and destroyed in onDestroy if it is non-null.
     */
    private var currentNativeAd: NativeAd? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_change_icon
    }

    override fun initData() {
        // With ads on, the frame is made visible and a native ad is requested into it along with
        // binding.linearLayout. Otherwise the frame is hidden and nothing is loaded.
        if (isHaveAd()) {
            binding.appDiceTipAdFl.visibility = View.VISIBLE
            val adFrame = binding.appDiceTipAdFl
            AdUtil.loadNativeAD(
                this,
                "YOUR_CHANGE_ICON_NATIVE_AD_UNIT_ID",
                currentNativeAd,
                adFrame,
                binding.linearLayout,
                null
            )
        } else {
            binding.appDiceTipAdFl.visibility = View.GONE
        }
        // In every row, the component switch and kill request run before the interstitial. The
        // icon therefore changes whether or not an ad is shown.
        binding.rlDef.setOnShakeProofClickListener {
            setDefaultAlias()
            showInterstitial()
        }
        binding.rlCal.setOnShakeProofClickListener {
            setAlias1()
            showInterstitial()
        }

        binding.rlCapus.setOnShakeProofClickListener {
            setAlias2()
            showInterstitial()
        }
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        setSupportActionBar(binding.toolbar.toolbarView)
        val actionBar = supportActionBar
        actionBar?.apply {
            setHomeButtonEnabled(false) // Disable the button
            setDisplayHomeAsUpEnabled(true) // Show the up caret
            title = "" // Remove the activity title
        }
        binding.toolbar.toolbarView.setNavigationOnClickListener {
            finish()
        }
        binding.toolbar.titleText.text = getString(R.string.icon_chg)
        // Starts a load only if ads are on, no load is running and no ad is cached. adIsLoading is
        // set before the request so that a later check does not issue a second one.
        if (isHaveAd() && !adIsLoading && interstitialAd == null) {
            adIsLoading = true
            loadAd()
        }
    }

    override fun onDestroy() {
        currentNativeAd?.destroy()
        super.onDestroy()
    }

    /**
     * Finds every activity that answers ACTION_MAIN with CATEGORY_HOME, which means the installed
     * home apps. For each, it calls killBackgroundProcesses on the owning package and skips
     * entries with no activityInfo. This app is not relaunched here.
     */
    fun reStartApp(pm: PackageManager) {
        val am =
            getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val homeIntent = Intent(Intent.ACTION_MAIN)
        homeIntent.addCategory(Intent.CATEGORY_HOME)
        homeIntent.addCategory(Intent.CATEGORY_DEFAULT)
        val resolves = pm.queryIntentActivities(homeIntent, 0)
        for (res in resolves) {
            if (res.activityInfo != null) {
                am.killBackgroundProcesses(res.activityInfo.packageName)
            }
        }
    }

    fun setAlias1() {
        // Only NewActivity1 ends up enabled.
        enabledActivity(packageManager, COMPONENT_ENABLED_STATE_DISABLED, COMPONENT_ENABLED_STATE_ENABLED, COMPONENT_ENABLED_STATE_DISABLED)
        reStartApp(packageManager)
    }

    fun setAlias2() {
        // Only NewActivity2 ends up enabled.
        enabledActivity(packageManager, COMPONENT_ENABLED_STATE_DISABLED, COMPONENT_ENABLED_STATE_DISABLED, COMPONENT_ENABLED_STATE_ENABLED)
        reStartApp(packageManager)
    }

    fun setDefaultAlias() {
        // Only DefaultAlias ends up enabled.
        enabledActivity(packageManager, COMPONENT_ENABLED_STATE_ENABLED, COMPONENT_ENABLED_STATE_DISABLED, COMPONENT_ENABLED_STATE_DISABLED)
        reStartApp(packageManager)
    }
    /**
     * Stays true from the moment a request is sent until either load callback runs.
     */
    private var adIsLoading: Boolean = false
    /**
     * Holds a loaded ad until it is shown or fails to show. It is set back to null after either
     * outcome.
     */
    private var interstitialAd: InterstitialAd? = null

    private fun loadAd() {
        val adRequest = AdRequest.Builder().build()
        loadId(adRequest, "YOUR_CHANGE_ICON_INTERSTITIAL_AD_UNIT_ID")
    }

    /**
     * Both callbacks clear adIsLoading. A failed load also leaves interstitialAd null, so the
     * guard in initViewsAndEvents or showInterstitial can request again.
     */
    private fun loadId(adRequest: AdRequest, id: String) {
        InterstitialAd.load(this,
            id,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Timber.d("Unlock:" + adError.message)
                    interstitialAd = null
                    adIsLoading = false
                    val error =
                        "domain: ${adError.domain}, code: ${adError.code}, " + "message: ${adError.message}"
                    Timber.d("error:$error")
                }

                override fun onAdLoaded(ad: InterstitialAd) {
                    Timber.d("cha ping Ad was loaded.")
                    interstitialAd = ad
                    adIsLoading = false
                }
            })
    }

    /**
     * Every path ends by opening IconChgTipActivity and finishing this screen. With ads off, it
     * navigates at once. With an ad loaded, it navigates after the ad closes or fails to show.
     * With ads on but no ad ready, it navigates at once and then starts a new load.
     */
    private fun showInterstitial() {
        if (isHaveAd()) {
            if (interstitialAd != null) {
                // The callback is attached before show(this) so that the dismiss and failure
                // events reach it.
                interstitialAd?.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            Timber.d("Ad was dismissed.")
                            startActivity(
                                Intent(
                                    this@ChangeIconActivity,
                                    IconChgTipActivity::class.java
                                )
                            )
                            finish()
                            // After a dismissal, the used ad is dropped and a fresh one is
                            // requested. A failure to show only drops it.
                            interstitialAd = null
                            loadAd()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            Timber.d("Ad failed to show.") // Don't forget to set the ad reference to null so you
                            // don't show the ad a second time.
                            interstitialAd = null
                            startActivity(
                                Intent(
                                    this@ChangeIconActivity,
                                    IconChgTipActivity::class.java
                                )
                            )
                            finish()
                        }

                        override fun onAdShowedFullScreenContent() {
                            // Called when ad is shown.
                            Timber.d("Ad showed fullscreen content.")
                        }
                    }
                interstitialAd?.show(this)
            } else {
                // Navigation does not wait for the load; the request below runs after finish() has
                // been called.
                startActivity(Intent(this@ChangeIconActivity, IconChgTipActivity::class.java))
                finish()
                Timber.d("Ad wasn't loaded.")
                if (!adIsLoading && interstitialAd == null) {
                    adIsLoading = true
                    loadAd()
                }
            }
        }else {
            startActivity(Intent(this@ChangeIconActivity, IconChgTipActivity::class.java))
            finish()
        }
    }
}
