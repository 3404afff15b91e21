// Stand-in for the MultiType-FilePicker library (not served by any registry here): intent helpers.
package com.vincent.filepicker;

import android.content.Context;
import android.content.Intent;

public class Util {
    /** True when some installed activity can handle the intent. */
    public static boolean detectIntent(Context context, Intent intent) {
        return !context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
