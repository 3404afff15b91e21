/*
 * Runs in the background and covers protected apps with a lock screen. A flow from the app
 * database keeps `lockedList` and `pkgList` up to date, and a timer polls the foreground package
 * every 100 ms; when a listed package comes to the front, a message goes to `handler`.
 * `showOverlay` adds either the gesture view or the PIN view to the `WindowManager`, depending on
 * `isGes()`, and may load a native ad into it. `hideOverlay` removes that view again, and
 * `isOverlayShowing` keeps the two calls from overlapping. The service re-launches itself when it
 * is destroyed or its task is removed.
 */
package com.hf.lockapp.service

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.hf.lockapp.Back
import com.hf.lockapp.BigLockVaultApp
import com.hf.lockapp.R
import com.hf.lockapp.bean.AppWrapper
import com.hf.lockapp.databinding.AdUnifiedUnlockBinding
import com.hf.lockapp.handler.MyHandler
import com.hf.lockapp.receiver.HomeListener
import com.hf.lockapp.util.AdUtil
import com.hf.lockapp.util.PatternUtil
import com.hf.lockapp.util.RunningTaskUtil
import com.hf.lockapp.view.activity.ContactActivity
import com.hf.lockapp.view.activity.login.PwdProActivity
import com.hf.lockapp.view.widget.GesUnlockView
import com.hf.lockapp.view.widget.OverlayParams
import com.hf.lockapp.view.widget.PayPassView
import com.hf.lockapp.view.widget.UnlockView
import com.util.AESUtils
import com.util.ask
import com.util.isGes
import com.util.isHaveAd
import com.util.pwd
import com.util.setOnShakeProofClickListener
import com.widget.gesture.OnPatternChangeListener
import com.widget.gesture.PatternLockerView

import java.util.Collections
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.Cipher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collect

import timber.log.Timber

/**
 * Top-level, so one instance is shared across the process.
 */
var unlockAdCount = 0

/**
 * Registered as the callback of both unlock views and as a home-key listener, so Home, Recents and
 * Back events from the overlay end up here.
 */
class IService : NotiService(), HomeListener.HomeKeyListener.HomePressListener, Back {

    val Tag = IService::class.java.simpleName
    lateinit var unlockView: UnlockView
    lateinit var gesUnlockView: GesUnlockView
    var lockedList = arrayListOf<AppWrapper>()
    /**
     * Synchronized because the timer thread reads it while the main thread clears and refills it.
     */
    var pkgList: MutableSet<String> = Collections.synchronizedSet(hashSetOf<String>())

    private var patternUtil: PatternUtil? = null
    var handler: MyHandler = MyHandler(this)
    private var tvMsg: TextView? = null
    var noticeHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            stopSelf(msg.what)
        }
    }
    private lateinit var windowManager: WindowManager
    private lateinit var overlayParams: WindowManager.LayoutParams
    /**
     * Persists across overlay showings and is reset only after it reaches nine.
     */
    private var leftImageTapCount: Int = 0
    private var currentNativeAd: NativeAd? = null
    /**
     * Package that last triggered a lock. It keeps the 100 ms poll from re-sending the lock
     * message for the same app on every tick.
     */
    var lastApp = ""
    /**
     * Set before the view is added and cleared before it is removed, so late ad callbacks can tell
     * whether an overlay is still up.
     */
    var isOverlayShowing = AtomicBoolean(false)
    lateinit var unifiedAdBinding: AdUnifiedUnlockBinding
    lateinit var job: Job
    private val timer = Timer()
    override fun onCreate() {
        super.onCreate()
        lockedList.clear()
        pkgList.clear()
        initOverlayView()
        Timber.d("$Tag--onCreate")
        // Each emission replaces both collections wholesale, so packages unlocked in the database
        // drop out of the set the poller checks.
        job = BigLockVaultApp.instance.applicationScope.launch(Dispatchers.Main) {
            Timber.d("$Tag--GlobalScope")
            val list = BigLockVaultApp.instance.database.appDao().getApps(true)
            list.collect {
                Timber.d("$Tag--GlobalScope it.size:${it.size}")
                lockedList.clear()
                pkgList.clear()
                lockedList.addAll(it)
                for (entity in it) {
                    Timber.d("$Tag--GlobalScope it.packagerName${entity.packagerName}")
                    if (!pkgList.contains(entity.packagerName)) {
                        pkgList.add(entity.packagerName)
                    }
                }
            }
        }

        // First run after 50 ms, then every 100 ms on the `Timer` thread until `onDestroy` cancels
        // it.
        timer.schedule(foregroundCheckTask, 50, 100)
    }

    // Polls the foreground app and asks the handler to lock it when it is a protected package
    var foregroundCheckTask: TimerTask = object : TimerTask() {
        override fun run() {
            val util = RunningTaskUtil(this@IService)
            // An unknown foreground falls back to this app's own package, which the check below
            // excludes, so a null component never triggers a lock.
            val thisPkg = util.getForegroundComponent()?.packageName ?: "com.hf.lockapp"
            if (pkgList.contains(thisPkg)) {
                if (lastApp != thisPkg && "com.hf.lockapp" != thisPkg) {
                    lastApp = thisPkg
                    val message = Message.obtain()
                    message.arg1 = 1
                    handler.sendMessage(message)
                }
            }
            // When the recent package reported by `RunningTaskUtil` matches `lastApp`, `lastApp`
            // is cleared, so the next time that package is seen in front it is locked again.
            val otherPkg = util.getRecentPackageName()
            if (!TextUtils.isEmpty(lastApp) && !TextUtils.isEmpty(otherPkg) && otherPkg == lastApp) {
                lastApp = ""
            }
        }
    }

    /**
     * Builds both overlay views once per service instance; `showOverlay` later picks one of them
     * by mode.
     */
    private fun initOverlayView() {
        gesUnlockView = GesUnlockView(this)
        unlockView = UnlockView(this)
        unlockView.setCallback(this)
        unlockView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        unlockView.leftImage.setOnClickListener {
            ++leftImageTapCount
            // Nine taps on the left image open `PwdProActivity` in forgot mode and close the
            // overlay.
            if (leftImageTapCount >= 9) {
                val intent = Intent(this, PwdProActivity::class.java)
                intent.putExtra("isFromForget", true)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                hideOverlay()
                leftImageTapCount = 0
            }
        }

        unlockView.rightText.setOnShakeProofClickListener {
            hideOverlay()
            // 应该先判断一下是否设置了安全答案
            if (!ask.isNullOrEmpty()) {
                val intent = Intent(this, PwdProActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("isFromForget", true)
                startActivity(intent)
            } else {
                val intent = Intent(this, ContactActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
        }
        unlockView.passView.setTvHintColor(applicationContext.getColor(R.color.white))
        unlockView.passView.findViewById<TextView>(R.id.tv_passText)
            .setText(getString(R.string.input_unlock_pwd))
        unlockView.passView.setPayClickListener(object : PayPassView.OnPayClickListener {
            override fun onPassFinish(pwd_org: String?) {
                // The stored `pwd` is decrypted and compared as plain text with the entered
                // digits. A match closes the overlay; a mismatch turns the hint red with the error
                // text.
                val savedPwd = AESUtils.decrypt(pwd, "YOUR_AES_KEY", Cipher.DECRYPT_MODE)
                if (savedPwd == pwd_org) {
                    hideOverlay()
                } else {
                    Timber.d("ERROR PWD")
                    unlockView.passView.findViewById<TextView>(R.id.tv_passText)
                        .setText(getString(R.string.error_pwd))
                    unlockView.passView.setTvHintColor(applicationContext.getColor(R.color.color_red))
                }
            }

            override fun onPayClose() {
                Timber.d("onPayClose")
            }

            override fun onPayForget() {
                Timber.d("onPayForget")
            }

        })
        windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        overlayParams = OverlayParams.get()
        unifiedAdBinding = AdUnifiedUnlockBinding.inflate(LayoutInflater.from(this))
    }

    /**
     * `validateForChecking` must run before `isOk()`. `patternUtil` is only set in `showOverlay`
     * gesture mode, so this is valid only while a gesture overlay is up.
     */
    private fun isPatternOk(hitIndexList: List<Int>): Boolean {
        patternUtil!!.validateForChecking(hitIndexList)
        return patternUtil!!.isOk()
    }

    /**
     * Runs when the pattern is cleared. Too many attempts send the user to the recovery screens
     * and close the overlay; a finished check just closes it.
     */
    private fun finishIfNeeded() {
        if (patternUtil!!.isMoreTimes()) {
            // 应该先判断一下是否设置了安全答案
            if (!ask.isNullOrEmpty()) {
                val intent = Intent(this, PwdProActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("isFromForget", true)
                startActivity(intent)
            } else {
                val intent = Intent(this, ContactActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            }
            hideOverlay()
        } else {
            if (patternUtil!!.isFinish()) {
                hideOverlay()
            }
        }
    }

    /**
     * With `isShowAd` false the ad is still requested and kept in `currentNativeAd`, but it is
     * never attached to a view.
     */
    private fun loadUnlockAd(adId: String, isShowAd: Boolean) {
        val builder = AdLoader.Builder(this, adId)
        builder.forNativeAd { unifiedNativeAd ->
            if (!isOverlayShowing.get()) {
                unifiedNativeAd.destroy()
                return@forNativeAd
            }
            // Only one native ad is held at a time, so the previous one is destroyed before it is
            // replaced.
            currentNativeAd?.destroy()
            currentNativeAd = unifiedNativeAd
            if (isShowAd) {
                AdUtil.populateNativeAdView(unifiedNativeAd, unifiedAdBinding)
                // The target frame is chosen by the mode at callback time, not at request time.
                if (isGes()) {
                    gesUnlockView.adFrame.removeAllViews()
                    gesUnlockView.adFrame.addView(unifiedAdBinding.root)
                } else {
                    unlockView.adFrame.removeAllViews()
                    unlockView.adFrame.addView(unifiedAdBinding.root)
                }
            }
        }
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                val error = String.format(
                    Locale.ENGLISH,
                    "domain: %s, code: %d, message: %s  \"",
                    loadAdError.domain,
                    loadAdError.code,
                    loadAdError.message)
                Timber.d("onAdFailedToLoad:$error")
            }
        }).build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * The message comes from `PatternUtil` and is shown white when the last check passed and in
     * the accent colour otherwise.
     */
    private fun updateMsg() {
        tvMsg!!.text = patternUtil!!.getMessage()
        if (patternUtil!!.isOk()) {
            tvMsg!!.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            tvMsg!!.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        }
    }

    private fun hideOverlay() {
        Timber.d("isShow:${isOverlayShowing.get()}")
        // The flag makes repeat calls no-ops, which `removeViewImmediate` needs because it fails
        // for a view that is not attached.
        if (isOverlayShowing.get()) {
            isOverlayShowing.set(false)
            if (isGes()) {
                if (!::gesUnlockView.isInitialized) {
                    gesUnlockView = GesUnlockView(this)
                }
                // Restores the default gesture hint so the next showing does not start with the
                // previous result message.
                tvMsg!!.text = getString(R.string.ges_unlock_tip)
                gesUnlockView.adFrame.removeAllViews()
                windowManager.removeViewImmediate(gesUnlockView)
            } else {
                // Clears the entered digits so the next showing starts empty.
                unlockView.passView.cleanAllTv()
                windowManager.removeViewImmediate(unlockView)
            }
            if (currentNativeAd != null) {
                currentNativeAd!!.destroy()
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        if (intent != null) {
            val appWrapper: AppWrapper? = intent.getParcelableExtra("appWrapper")
            if (appWrapper != null) {
                Timber.d("$Tag--onStartCommand isProtected:${appWrapper.isProtected}")
                // Duplicate detection relies on `AppWrapper` equality. Adding to `pkgList` needs
                // no check because a set ignores repeats.
                if (!lockedList.contains(appWrapper)) {
                    lockedList.add(appWrapper)
                    pkgList.add(appWrapper.packagerName)
                }

                // Re-syncs the set from every locked entry, so each package in `lockedList` ends
                // up in `pkgList`.
                if (lockedList.size > 0) {
                    for (appEntity in lockedList) {
                        val pkgName = appEntity.packagerName
                        Timber.d("$Tag--locked list packagerName:${pkgName}")
                        if (!pkgList.contains(pkgName)) {
                            pkgList.add(pkgName)
                        }
                    }
                } else {
                    Timber.d("$Tag--locked pkg lockedList size:${lockedList.size}")
                }
                Timber.d("$Tag--locked pkg List size:${pkgList.size}")
            } else {
                Timber.d("$Tag--appWrapper is null:")
            }
        } else {
            // A null intent arrives when the system restarts a sticky service; the packages are
            // then only logged.
            for (pkgName in pkgList) {
                Timber.d("$Tag--pkgName:${pkgName}")
            }
        }

        // After 5 s the background thread posts `startId` to `noticeHandler`, which calls
        // `stopSelf(startId)`. That stops the service only if no later start has arrived since.
        applyNotiKeepMech()
        object : Thread() {
            override fun run() {
                super.run()
                try {
                    sleep((1000 * 5).toLong())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                noticeHandler.sendEmptyMessage(startId)
            }
        }.start()
        // Asks the system to recreate the service after it is killed, delivering a null intent.
        return START_STICKY
    }

    /**
     * Swiping the app from Recents restarts the service, as a foreground service on API 26 and
     * above.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        Timber.d("onTaskRemoved IService")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(Intent(applicationContext, IService::class.java))
        } else {
            startService(Intent(applicationContext, IService::class.java))
        }
    }

    /**
     * Ordering: collection stops first, then any overlay is removed before the service restarts
     * itself and the polling timer is cancelled.
     */
    override fun onDestroy() {
        job.cancel()
        hideOverlay()
        unApplyNotiKeepMech()
        super.onDestroy()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(Intent(applicationContext, IService::class.java))
        } else {
            startService(Intent(applicationContext, IService::class.java))
        }
        if (foregroundCheckTask != null) {
            foregroundCheckTask.cancel()
        }

        if (timer != null) {
            timer.cancel()
        }
    }

    /**
     * The whole body is skipped while an overlay is already up, so repeated lock messages add no
     * second view.
     */
    fun showOverlay() {
        if (!isOverlayShowing.get()) {
            HomeListener.getInstance().start(this)
            HomeListener.getInstance().addHomeKeyListener(this)

            // `isHaveAd()` only controls whether the ad frame is shown. Whether a loaded ad is
            // placed in it depends on `unlockAdCount` below.
            if (isHaveAd()) {
                if (isGes()) {
                    gesUnlockView.adFrame.setVisibility(View.VISIBLE)
                } else {
                    unlockView.adFrame.setVisibility(View.VISIBLE)
                }

                // The process-wide `unlockAdCount` cycles 0 to 17. Counts 0 to 14 place the ad,
                // and counts 15, 16 and 17 load it without placing it; after count 17 it goes to
                // 18, which is over 17, so it resets to 0. That gives 15 placed ads in every 18
                // showings.
                if (unlockAdCount < 15) {
                    Timber.d("unlockAdCount==$unlockAdCount")
                    Timber.d("me")
                    loadUnlockAd("YOUR_AD_UNIT_ID", true)
                } else {
                    loadUnlockAd("YOUR_AD_UNIT_ID", false)
                }
                unlockAdCount = unlockAdCount + 1
                if (unlockAdCount > 17) {
                    unlockAdCount = 0
                }
            } else {
                if (isGes()) {
                    gesUnlockView.adFrame.setVisibility(View.GONE)
                } else {
                    unlockView.adFrame.setVisibility(View.GONE)
                }
            }
            isOverlayShowing.set(true)
            if (isGes()) {
                if (!::gesUnlockView.isInitialized) {
                    gesUnlockView = GesUnlockView(this)
                }
                tvMsg = gesUnlockView.findViewById(R.id.tv_msg)
                tvMsg!!.setTextColor(resources.getColor(R.color.white))

                // A new `PatternUtil` for each showing, so the attempt state starts fresh every
                // time the lock appears.
                patternUtil = PatternUtil()
                gesUnlockView.setCallback(this)
                gesUnlockView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)

                gesUnlockView.patternLockerView.setOnPatternChangedListener(object : OnPatternChangeListener {

                    override fun onStart(view: PatternLockerView) {}

                    override fun onChange(view: PatternLockerView, hitIndexList: List<Int>) {
                    }

                    override fun onClear(view: PatternLockerView) {
                        finishIfNeeded()
                    }

                    // Each completed pattern is validated: the locker view is marked as an error
                    // when the check fails, and the message is refreshed. Closing or redirecting
                    // waits until `onClear`.
                    override fun onComplete(view: PatternLockerView, hitIndexList: List<Int>) {
                        view.updateStatus(!isPatternOk(hitIndexList))
                        updateMsg()
                    }
                })
                // Both modes use the same `OverlayParams` layout parameters for the system window.
                windowManager.addView(gesUnlockView, overlayParams)
            } else {
                unlockView.passView.setTvHintColor(applicationContext.getColor(R.color.white))
                unlockView.passView.findViewById<TextView>(R.id.tv_passText)
                    .setText(getString(R.string.input_unlock_pwd))
                windowManager.addView(unlockView, overlayParams)
            }
        }
    }

    /**
     * Clearing `lastApp` means that reopening the same app after going home triggers the lock
     * again.
     */
    override fun onHomePress() {
        Timber.d("onHomePress")
        hideOverlay()
        lastApp = ""
    }

    override fun onHomeRecentAppsPress() {
        Timber.d("onHomeRecentAppsPress")
    }

    /**
     * Sends the user to the home screen before removing the overlay, so the protected app is not
     * exposed in between; `lastApp` is then cleared so it re-locks.
     */
    override fun onBack() {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        hideOverlay()
        lastApp = ""
    }
}
