package com.hf.lockapp.permission

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import timber.log.Timber

/**
 * All-files access (Android 11 and up) is granted on a settings page, not in a dialog. The page is
 * opened through a launcher that must be registered before the activity is started, so
 * registerForActivityResult runs while the activity is being created and requestStoragePermission
 * uses it later.
 */
object StoragePermUtil {
    private var launcher: ActivityResultLauncher<Intent>? = null
    private var callback: (() -> Unit)? = null

    fun isHigh13(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    fun registerForActivityResult(activity: ComponentActivity) {
        launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            Timber.d("all files access page closed")
            callback?.invoke()
            callback = null
        }
    }

    fun requestStoragePermission(activity: ComponentActivity, callback: () -> Unit) {
        this.callback = callback
        val intent = Intent(
            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
            Uri.parse("package:" + activity.packageName)
        )
        launcher?.launch(intent) ?: Timber.d("requestStoragePermission: no launcher registered")
    }
}
