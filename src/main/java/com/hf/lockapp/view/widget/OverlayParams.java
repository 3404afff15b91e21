package com.hf.lockapp.view.widget;

import android.graphics.PixelFormat;
import android.os.Build;
import android.view.WindowManager;

/**
 * Window parameters for the unlock overlays: full screen over other apps and focusable, so the
 * back key reaches the overlay view.
 */
public class OverlayParams {

    public static WindowManager.LayoutParams get() {
        int type;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                type,
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT);
        return params;
    }
}
