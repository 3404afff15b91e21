package com.hf.lockapp.permission

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Process
import android.provider.Settings

/**
 * The two grants the lock needs: usage access, to see which app is in front, and drawing over
 * other apps, to cover it.
 */
object AppPermUtil {
    fun checkUsagePerm(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return appOps.checkOpNoThrow(
            AppOpsManager.OPSTR_GET_USAGE_STATS,
            Process.myUid(), context.packageName
        ) == AppOpsManager.MODE_ALLOWED
    }

    fun checkFloatPerm(context: Context): Boolean = Settings.canDrawOverlays(context)

    fun floatPermissionApply(activity: Activity) {
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:" + activity.packageName)
        )
        activity.startActivity(intent)
    }
}
