// Stand-in for Google Mobile Ads (not served by any registry here): a plain FrameLayout that holds
// the asset views of a native ad, so ad layouts inflate.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class NativeAdView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var mediaView: MediaView? = null
    var headlineView: View? = null
    var bodyView: View? = null
    var callToActionView: View? = null
    var iconView: View? = null
    var priceView: View? = null
    var starRatingView: View? = null
    var storeView: View? = null
    var advertiserView: View? = null

    /** No ad ever fills, so there are no clicks or impressions to track. */
    fun setNativeAd(nativeAd: NativeAd) {
    }
}
