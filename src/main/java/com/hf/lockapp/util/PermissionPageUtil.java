package com.hf.lockapp.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Opens this app's details page in the system settings, where its permissions are granted.
 */
public class PermissionPageUtil {

    /**
     * A null activity (a fragment no longer attached) opens nothing.
     */
    public static void openPermissionSettings(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static void jumpPermissionPage(Activity activity) {
        openPermissionSettings(activity);
    }
}
