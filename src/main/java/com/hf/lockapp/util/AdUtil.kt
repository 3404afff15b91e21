/*
 * Sets up Google Mobile Ads banners and native ads, and shows each native ad that arrives inside a
 * FrameLayout the caller supplies. loadBanner sets up an AdView and requests one ad. loadNativeAD
 * builds an AdLoader whose callback destroys the ad held in currentNativeAd, stores the new ad
 * there, inflates one of two layouts chosen by type, fills it with the matching
 * populateNativeAdView overload and swaps it into the container. currentNativeAd is state on this
 * singleton, shared by every call, so each ad that arrives replaces and destroys the one before
 * it. Both overloads register the asset views, copy each asset or hide its view when it is null,
 * then attach the ad.
 */
package com.hf.lockapp.util

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.hf.lockapp.databinding.AdUnifiedBinding
import com.hf.lockapp.databinding.AdUnifiedUnlockBinding
import timber.log.Timber

object AdUtil {
    /**
     * The unit ID and size are set before loadAd, because the request uses them. Each call sends a
     * fresh request with default targeting.
     */
    fun loadBanner(adSize: AdSize, adUnitId: String, adView: AdView) {
        adView.adUnitId = adUnitId
        adView.setAdSize(adSize)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    /**
     * Holds the native ad on screen so the next one can destroy it. It is public and mutable, and
     * loadNativeAD also overwrites it from its own parameter.
     */
    var currentNativeAd: NativeAd? = null

    /**
     * Returns as soon as the request is sent, and the ad arrives later in the callback. type 0
     * selects AdUnifiedUnlockBinding, and every other value selects AdUnifiedBinding. For example,
     * type = null gives `null == 0`, which is false, so it takes the AdUnifiedBinding branch. ll
     * is set to GONE on success and INVISIBLE on failure.
     */
    fun loadNativeAD(
        context: AppCompatActivity,
        adId: String,
        currentNativeAd: NativeAd?,
        fl: FrameLayout,
        ll: LinearLayoutCompat? = null,
        type: Int? = 0,
    ) {
        // The caller's ad becomes the tracked one, so the next ad that arrives passes it to destroy()
        // before replacing it.
        this@AdUtil.currentNativeAd = currentNativeAd
        val builder = AdLoader.Builder(context, adId)
        // If the activity is finishing, destroyed or being recreated, the new ad is destroyed at
        // once. In that case currentNativeAd keeps the previous ad and the container is left as it
        // was.
        builder.forNativeAd { nativeAd ->
            if (context.isDestroyed || context.isFinishing || context.isChangingConfigurations) {
                nativeAd.destroy()
                return@forNativeAd
            }
            // The previous ad is handed to destroy() before the reference is overwritten. Reversing
            // these two steps would lose the old ad.
            this@AdUtil.currentNativeAd?.destroy()
            this@AdUtil.currentNativeAd = nativeAd
            // GONE removes ll from the layout, so the ad container can take its space.
            ll?.visibility = View.GONE
            if (type == 0) {
                val adBinding = AdUnifiedUnlockBinding.inflate(context.layoutInflater)
                populateNativeAdView(nativeAd, adBinding)
                // Clearing the container first means it holds only the newest ad view, not a stack
                // of old ones.
                fl.removeAllViews()
                fl.addView(adBinding.root)
            } else {
                val adBinding = AdUnifiedBinding.inflate(context.layoutInflater)
                populateNativeAdView(nativeAd, adBinding)
                fl.removeAllViews()
                fl.addView(adBinding.root)
            }

        }
        // Video ads from this loader start muted. The options go on the builder before build() is
        // called further down.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()

        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()

        builder.withNativeAdOptions(adOptions)

        // On failure, only the error details are logged and ll is made INVISIBLE, so it keeps its
        // space. INVISIBLE differs from the GONE used on success. fl and currentNativeAd are left
        // untouched.
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Handle the failure by logging, altering the UI, and so on.
                val error = ("  domain: " + loadAdError.domain + ", code: " + loadAdError.code
                        + ", message: " + loadAdError.message + " \"")
                Timber.d("onAdFailedToLoad:$error")
                ll?.visibility = View.INVISIBLE
            }
        }).build()
        // Each call makes its own loader and request. If calls overlap, whichever ad arrives later
        // destroys the one that arrived first through the shared field.
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * The asset views are registered first, all assets are filled, and setNativeAd comes last so
     * the SDK binds the ad to views that are already complete. A null optional asset hides its
     * view with INVISIBLE, which keeps the layout stable. The icon is the exception and uses GONE.
     */
    fun populateNativeAdView(nativeAd: NativeAd, unifiedAdBinding: AdUnifiedUnlockBinding) {
        val nativeAdView: NativeAdView = unifiedAdBinding.root

        nativeAdView.mediaView = unifiedAdBinding.media
        nativeAdView.headlineView = unifiedAdBinding.headline
        nativeAdView.bodyView = unifiedAdBinding.body
        nativeAdView.callToActionView = unifiedAdBinding.callToAction
        nativeAdView.iconView = unifiedAdBinding.appIcon
        nativeAdView.priceView = unifiedAdBinding.price
        nativeAdView.starRatingView = unifiedAdBinding.stars
        nativeAdView.storeView = unifiedAdBinding.store
        nativeAdView.advertiserView = unifiedAdBinding.advertiser

        // The headline is assigned with no null check, unlike the optional assets below.
        unifiedAdBinding.headline.text = nativeAd.headline

        val mediaContent: MediaContent? = nativeAd.mediaContent
        // If there is no media content, the media view is not given any.
        if (mediaContent != null) {
            unifiedAdBinding.media.mediaContent = mediaContent
        }

        if (nativeAd.body == null) {
            unifiedAdBinding.body.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.body.visibility = View.VISIBLE
            unifiedAdBinding.body.text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            unifiedAdBinding.callToAction.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.callToAction.visibility = View.VISIBLE
            unifiedAdBinding.callToAction.text = nativeAd.callToAction
        }

        // The icon uses GONE rather than INVISIBLE, so the layout closes up around a missing icon.
        if (nativeAd.icon == null) {
            unifiedAdBinding.appIcon.visibility = View.GONE
        } else {
            unifiedAdBinding.appIcon.setImageDrawable(
                nativeAd.icon?.drawable
            )
            unifiedAdBinding.appIcon.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            unifiedAdBinding.price.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.price.visibility = View.VISIBLE
            unifiedAdBinding.price.text = nativeAd.price
        }

        if (nativeAd.store == null) {
            unifiedAdBinding.store.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.store.visibility = View.VISIBLE
            unifiedAdBinding.store.text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            unifiedAdBinding.stars.visibility = View.INVISIBLE
        } else {
            // The !! cannot throw, because starRating was checked for null just above.
            unifiedAdBinding.stars.rating = nativeAd.starRating!!.toFloat()
            unifiedAdBinding.stars.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            unifiedAdBinding.advertiser.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.advertiser.text = nativeAd.advertiser
            unifiedAdBinding.advertiser.visibility = View.VISIBLE
        }

        // This must come after every view is registered and filled.
        nativeAdView.setNativeAd(nativeAd)

        val videoContent = nativeAd.mediaContent
        val vc = videoContent?.videoController

        // `videoContent!!` cannot throw here, because vc can only be non-null if videoContent was
        // non-null in the safe call above.
        if (vc != null && videoContent!!.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            })
        }
    }


    /**
     * Follows the AdUnifiedUnlockBinding overload step for step, with the same null handling.
     * loadNativeAD uses this overload for any type other than 0. A change to one overload usually
     * has to be made in the other too.
     */
    fun populateNativeAdView(nativeAd: NativeAd, unifiedAdBinding: AdUnifiedBinding) {
        val nativeAdView: NativeAdView = unifiedAdBinding.root

        nativeAdView.mediaView = unifiedAdBinding.media
        nativeAdView.headlineView = unifiedAdBinding.headline
        nativeAdView.bodyView = unifiedAdBinding.body
        nativeAdView.callToActionView = unifiedAdBinding.callToAction
        nativeAdView.iconView = unifiedAdBinding.appIcon
        nativeAdView.priceView = unifiedAdBinding.price
        nativeAdView.starRatingView = unifiedAdBinding.stars
        nativeAdView.storeView = unifiedAdBinding.store
        nativeAdView.advertiserView = unifiedAdBinding.advertiser
        unifiedAdBinding.headline.text = nativeAd.headline
        val mediaContent = nativeAd.mediaContent

        // If there is no media content, the media view is not given any.
        if (mediaContent != null) {
            unifiedAdBinding.media.mediaContent = mediaContent
        }

        if (nativeAd.body == null) {
            unifiedAdBinding.body.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.body.visibility = View.VISIBLE
            unifiedAdBinding.body.text = nativeAd.body
        }
        if (nativeAd.callToAction == null) {
            unifiedAdBinding.callToAction.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.callToAction.visibility = View.VISIBLE
            unifiedAdBinding.callToAction.text = nativeAd.callToAction
        }
        // GONE collapses the icon's space, while the other missing assets keep theirs with
        // INVISIBLE.
        if (nativeAd.icon == null) {
            unifiedAdBinding.appIcon.visibility = View.GONE
        } else {
            unifiedAdBinding.appIcon.setImageDrawable(
                nativeAd.icon?.drawable
            )
            unifiedAdBinding.appIcon.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            unifiedAdBinding.price.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.price.visibility = View.VISIBLE
            unifiedAdBinding.price.text = nativeAd.price
        }
        if (nativeAd.store == null) {
            unifiedAdBinding.store.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.store.visibility = View.VISIBLE
            unifiedAdBinding.store.text = nativeAd.store
        }
        if (nativeAd.starRating == null) {
            unifiedAdBinding.stars.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.stars.rating = nativeAd.starRating!!.toFloat()
            unifiedAdBinding.stars.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            unifiedAdBinding.advertiser.visibility = View.INVISIBLE
        } else {
            unifiedAdBinding.advertiser.text = nativeAd.advertiser
            unifiedAdBinding.advertiser.visibility = View.VISIBLE
        }

        // Called last, after all asset views are registered and filled.
        nativeAdView.setNativeAd(nativeAd)
        val videoContent = nativeAd.mediaContent
        val vc = videoContent?.videoController

        if (vc != null && videoContent!!.hasVideoContent()) {
            vc.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
                override fun onVideoEnd() {
                    super.onVideoEnd()
                }
            })
        }
    }
}
