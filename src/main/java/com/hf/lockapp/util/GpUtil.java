package com.hf.lockapp.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import timber.log.Timber;

/**
 * Whether the Play Store and Google Play services are installed, and the app's store page.
 */
public class GpUtil {
    private static final String PLAY_STORE_PACKAGE = "com.android.vending";

    private static final String GOOGLE_SERVICES_PACKAGE = "com.google.android.gms";

    public static boolean isPlayStoreReady(Context context) {
        return isInstalled(context, PLAY_STORE_PACKAGE);
    }

    public static boolean isGoogleServiceAvailable(Context context) {
        return isInstalled(context, GOOGLE_SERVICES_PACKAGE);
    }

    public static void openPlayStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.setPackage(PLAY_STORE_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Timber.d(packageName + " not installed");
            return false;
        }
    }
}
