// Stand-in for Google Mobile Ads (not served by any registry here): video controller of a native ad.
package com.google.android.gms.ads;

public final class VideoController {
    /** No video ever plays, so the callbacks are never called. */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
