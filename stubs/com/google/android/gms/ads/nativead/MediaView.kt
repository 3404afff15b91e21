// Stand-in for Google Mobile Ads (not served by any registry here): a plain FrameLayout for a native
// ad's media, so ad layouts inflate.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.MediaContent

class MediaView : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var mediaContent: MediaContent? = null
}
