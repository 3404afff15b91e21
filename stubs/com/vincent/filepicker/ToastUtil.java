// Stand-in for the MultiType-FilePicker library (not served by any registry here): shows short toasts.
package com.vincent.filepicker;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    private final Context context;

    private ToastUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A new helper each time, so no Context outlives its application. */
    public static ToastUtil getInstance(Context context) {
        return new ToastUtil(context);
    }

    public void showToast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
