// Stand-in for Google Mobile Ads (not served by any registry here): the error every load reports.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The stand-in has no ad server: every load fails with "no fill", told on the main thread
     *  (a helper of the stand-in, not an API of the library). */
    public static void postNoFill(Consumer<LoadAdError> callback) {
        new Handler(Looper.getMainLooper()).post(() ->
                callback.accept(new LoadAdError(3, "No fill.", "com.google.android.gms.ads")));
    }
}
