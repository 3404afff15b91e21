/*
 * Splash screen that starts IService, loads app usage stats through AppVM, copies the app list
 * into the database and then, after three seconds, opens a lock setup or unlock screen. The
 * usage-stats observer merges results into tmpHashSet, and that set is shared with initData. On
 * the first launch the observer inserts every app in the set and clears the first-start flag. On
 * later launches initData collects appVM.appList and inserts only the apps in tmpHashSet that the
 * database lacks. onDestroy removes the pending navigation callback.
 */
package com.hf.lockapp.view.activity

import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Bundle
import android.os.Handler
import androidx.activity.viewModels
import androidx.lifecycle.coroutineScope
import com.base.BaseActivity
import com.hf.lockapp.BigLockVaultApp
import com.hf.lockapp.R
import com.hf.lockapp.bean.AppWrapper
import com.hf.lockapp.databinding.ActivitySplashBinding
import com.hf.lockapp.repository.AppVMFactory
import com.hf.lockapp.service.IService
import com.hf.lockapp.util.consent
import com.hf.lockapp.view.activity.login.LoginSetActivity
import com.hf.lockapp.view.activity.login.UnLockActivity
import com.hf.lockapp.view.activity.settings.ges.GesCheckingActivity
import com.hf.lockapp.view.activity.settings.ges.GesSettingActivity
import com.hf.lockapp.vm.AppVM
import com.util.isConfigPwd
import com.util.isFirstStartApp
import com.util.isGes
import com.util.setFirstStartApp
import kotlinx.coroutines.launch
import timber.log.Timber

class SplashActivity : BaseActivity<ActivitySplashBinding>() {

    var localAppSize = 0
    var lockedList = hashSetOf<AppWrapper>()
    var appList = hashSetOf<AppWrapper>()
    var tmpHashSet = hashSetOf<AppWrapper>()
    var dbHashSet = hashSetOf<AppWrapper>()

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initData() {

        // From Android O onward a service started from here must be a foreground service, and the
        // platform expects it to call startForeground soon after starting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(Intent(applicationContext, IService::class.java))
        } else {
            startService(Intent(applicationContext, IService::class.java))
        }

        if (isFirstStartApp()) {
            lifecycle.coroutineScope.launch {
                appVM.retrieveUsageStats()
            }
        } else {
            lifecycle.coroutineScope.launch {
                appVM.retrieveUsageStats()

                dbHashSet.clear()
                // Insert installed apps that are not yet stored in the database
                appVM.appList.collect {
                    // Each emission replaces the snapshot, so missing apps are checked against the
                    // latest stored list; contains relies on AppWrapper's equals and hashCode.
                    dbHashSet = it.toHashSet()
                    for (model in tmpHashSet) {
                        Timber.d("本地安装的的appname:" + model.appName)
                        if (!dbHashSet.contains(model)) {
                            appVM.insert(model)
                        }
                    }
                }
            }
        }
    }

    override fun initViewsAndEvents(savedInstanceState: Bundle?) {
        consent(this@SplashActivity)

        val packageInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
        val verName = packageInfo.versionName
        binding.appName.text = resources.getString(R.string.app_name) + ":" + verName

        // appList only grows, while tmpHashSet is rebuilt from lockedList plus appList on every
        // update, so apps present in both collapse into one entry.
        appVM.usagestats.observe(this@SplashActivity) {
            it?.let {
                localAppSize = it.size
                tmpHashSet.clear()
                appList.addAll(it.toHashSet())
                if (lockedList.size > 0) {
                    tmpHashSet.addAll(lockedList)
                }
                if (appList.size > 0) {
                    tmpHashSet.addAll(appList)
                }

                Timber.d("tmpHashSet.size :${tmpHashSet.size}")
                if (tmpHashSet.size > 0) {
                    // The bulk insert runs only once; after setFirstStartApp(false), later
                    // launches take the insert-missing path in initData instead.
                    if (isFirstStartApp()) {
                        for (model in tmpHashSet) {
                            Timber.d("tmpHashSet insert :${model.appName},isProtected:${model.isProtected}")
                            appVM.insert(model)
                        }
                        setFirstStartApp(false)
                    }
                }
            }
        }

        handler.postDelayed({
            Timber.d("SplashActivity,isConfigPwd:" + isConfigPwd())
            // A configured password leads to GesCheckingActivity in gesture mode or UnLockActivity
            // otherwise; with no password, the same gesture flag picks GesSettingActivity or
            // LoginSetActivity.
            var clazz: Class<*> = if (isConfigPwd()) {
                if (isGes()) {
                    GesCheckingActivity::class.java
                } else {
                    UnLockActivity::class.java
                }
            } else {
                if (isGes()) {
                    GesSettingActivity::class.java
                } else {
                    LoginSetActivity::class.java
                }
            }
            startActivity(Intent(this@SplashActivity, clazz))
            // Finishing keeps Back from returning to the splash screen.
            finish()
        }, 3000L)
    }

    private val handler = Handler()

    internal val appVM: AppVM by viewModels {
        AppVMFactory(BigLockVaultApp.instance, BigLockVaultApp.instance.repository)
    }

    override fun onDestroy() {
        // Dropping the delayed callback stops it from starting a new activity after this one is
        // destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
