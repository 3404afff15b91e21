/*
 * Shows a permission screen for two grants: drawing over other apps and usage access. Each time
 * the screen resumes it checks both through AppPermUtil; if both are granted it closes, otherwise
 * each row shows either a disabled "allowed" state or a button that leads to settings. Tapping a
 * row opens the matching system flow plus PermTipActivity, with tipType 1 for the overlay and 0
 * for usage access. AppOpsManager watchers registered in initData relaunch this screen once a
 * watched op becomes allowed, so onResume rechecks. onDestroy removes any watchers still
 * registered.
 */
package com.hf.lockapp.view.activity

import android.app.AppOpsManager
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import com.base.BaseActivity
import com.hf.lockapp.R
import com.hf.lockapp.databinding.ActivityDialogPermBinding
import com.hf.lockapp.permission.AppPermUtil
import com.util.setOnShakeProofClickListener
import timber.log.Timber

class PermDialogActivity : BaseActivity<ActivityDialogPermBinding>() {
    /**
     * Set in initData and read by both watcher callbacks and by onDestroy.
     */
    private var mAppOpsManager: AppOpsManager? = null
    /**
     * Keeps both listeners so onDestroy can unregister whichever ones have not already removed
     * themselves.
     */
    private val opWatchers = arrayListOf<AppOpsManager.OnOpChangedListener>()

    // Brings this dialog back to the front once a watched permission is granted
    private fun returnPermActvity()
    {
        // CLEAR_TOP removes activities stacked above an existing instance of this screen in the
        // task, such as the tip screen.
        val intent = Intent(this@PermDialogActivity, PermDialogActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    private fun toMain() {
        finish()
    }
    override fun getLayoutId(): Int = R.layout.activity_dialog_perm

    override fun initData() {
        Timber.d("packageName:" + packageName)
        mAppOpsManager = getSystemService(APP_OPS_SERVICE) as AppOpsManager
        // The callback can fire for any mode change on the op, so it rechecks the mode itself and
        // acts only once the op is MODE_ALLOWED.
        if (mAppOpsManager != null) mAppOpsManager!!.startWatchingMode(
            AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW, packageName,
            object : AppOpsManager.OnOpChangedListener {
                override fun onOpChanged(op: String?, packageName: String?) {
                    // The callback's packageName parameter shadows the activity property, so
                    // getPackageName() is called explicitly to check this app against its own uid.
                    if (mAppOpsManager!!.checkOpNoThrow(
                            AppOpsManager.OPSTR_SYSTEM_ALERT_WINDOW,
                            Process.myUid(), getPackageName()
                        ) != AppOpsManager.MODE_ALLOWED
                    ) return
                    // Unregistering here means one grant causes one relaunch. The other listener
                    // stays registered until its own op is granted or this screen is destroyed.
                    mAppOpsManager!!.stopWatchingMode(this)
                    returnPermActvity()
                }
            }.also { opWatchers.add(it) })
        // Same pattern as the overlay watcher, but for the usage-stats op.
        if (mAppOpsManager != null) mAppOpsManager!!.startWatchingMode(
            AppOpsManager.OPSTR_GET_USAGE_STATS, packageName,
            object : AppOpsManager.OnOpChangedListener {
                override fun onOpChanged(op: String?, packageName: String?) {
                    if (mAppOpsManager!!.checkOpNoThrow(
                            AppOpsManager.OPSTR_GET_USAGE_STATS,
                            Process.myUid(), getPackageName()
                        ) != AppOpsManager.MODE_ALLOWED
                    ) return
                    mAppOpsManager!!.stopWatchingMode(this)
                    returnPermActvity()
                }
            }.also { opWatchers.add(it) })
    }

    /**
     * The row and its checkbox share the same handler, so tapping either one starts the same flow.
     */
    override fun initViewsAndEvents(savedInstanceState: Bundle?) {

        binding.llFloat.setOnShakeProofClickListener {
            Timber.d("llFloat floatPermissionApply")
            AppPermUtil.floatPermissionApply(this)
            val intent = Intent(this@PermDialogActivity, PermTipActivity::class.java)
            intent.putExtra("tipType", 1)
            startActivity(intent)
        }
        binding.floatCb.setOnShakeProofClickListener {
            Timber.d("floatCb floatPermissionApply")
            AppPermUtil.floatPermissionApply(this)
            val intent = Intent(this@PermDialogActivity, PermTipActivity::class.java)
            intent.putExtra("tipType", 1)
            startActivity(intent)
        }
        binding.llStat.setOnShakeProofClickListener {
            Timber.d("ACTION_USAGE_ACCESS_SETTINGS")
            usIntent()
        }
        binding.statCb.setOnShakeProofClickListener {
            Timber.d("ACTION_USAGE_ACCESS_SETTINGS")
            usIntent()
        }
    }

    /**
     * Runs on first show and again after returning from settings or a watcher relaunch. Example:
     * if the overlay is granted but usage access is not, the overlay row is disabled and shows
     * "allowed", while the usage row stays enabled and offers to open settings.
     */
    override fun onResume() {
        super.onResume()

        val checkFloatPerm = AppPermUtil.checkFloatPerm(this)
        val checkUsagePerm = AppPermUtil.checkUsagePerm(this)
        Timber.d("onResume checkFloatPerm:$checkFloatPerm")
        Timber.d("onResume checkUsagePerm:$checkUsagePerm")
        if (checkFloatPerm && checkUsagePerm) {
            this.toMain()
        } else {
            if (checkFloatPerm) {
                binding.floatCb.isChecked = true
                binding.floatCb.text = getString(R.string.allowed)
                binding.floatCb.isEnabled = false
                binding.llFloat.isEnabled = false
            } else {
                binding.floatCb.isChecked = false
                binding.floatCb.text = getString(R.string.goto_setting_perm)
                binding.floatCb.isEnabled = true
                binding.llFloat.isEnabled = true
            }
            if (checkUsagePerm) {
                binding.statCb.setChecked(true)
                binding.statCb.setText(getString(R.string.allowed))
                binding.statCb.setEnabled(false)
                binding.llStat.setEnabled(false)
            } else {
                binding.statCb.setChecked(false)
                binding.statCb.setText(getString(R.string.goto_setting_perm))
                binding.statCb.setEnabled(true)
                binding.llStat.setEnabled(true)
            }
        }
    }


    /**
     * Unregisters before super so that a later grant cannot relaunch a screen that is being
     * destroyed.
     */
    override fun onDestroy() {
        opWatchers.forEach { mAppOpsManager?.stopWatchingMode(it) }
        super.onDestroy()
    }

     /**
      * startActivities stacks the tip intent above the usage-access settings, so the tip shows
      * first and the settings screen appears once it closes; tipType 0 picks the "open" title.
      */
     fun usIntent() {
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
        val tipIntent = Intent(this@PermDialogActivity, PermTipActivity::class.java)
        tipIntent.putExtra("tipType", 0)
        startActivities(arrayOf(intent, tipIntent))
    }
}
