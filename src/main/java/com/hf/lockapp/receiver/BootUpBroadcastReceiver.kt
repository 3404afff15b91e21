/*
 * Wakes the screen, turns off the keyguard and starts IService after boot, quick-boot,
 * clock-change or time-zone-change broadcasts. A dim wake lock is held only for the span of
 * onReceive.
 */
package com.hf.lockapp.receiver

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager

import com.hf.lockapp.service.IService

class BootUpBroadcastReceiver : BroadcastReceiver() {

    /**
     * These are the action strings that onReceive compares with the incoming intent's action. Any
     * other action skips the service start.
     */
    val ACTION_BOOT :String= "android.intent.action.BOOT_COMPLETED";
    val TIME_SET :String = "android.intent.action.TIME_SET";
    val TIMEZONE_CHANGED :String= "android.intent.action.TIMEZONE_CHANGED";
    val QUICKBOOT_POWERON:String = "android.intent.action.QUICKBOOT_POWERON";




    @SuppressLint("InvalidWakeLockTag")
    override fun onReceive(context: Context?, intent: Intent?) {
        // 1. 从PMS获取锁
        val powerManager = context?.getSystemService(Context.POWER_SERVICE) as PowerManager
        // ACQUIRE_CAUSES_WAKEUP makes acquiring this lock turn the screen on, not just keep it on.
        // acquire() is called with no timeout, so the lock is held until the release at the end of
        // onReceive.
        val wakeLock = powerManager.newWakeLock(
            PowerManager.ACQUIRE_CAUSES_WAKEUP
                    or PowerManager.SCREEN_DIM_WAKE_LOCK, "BootBroadcastReceiver")
        // 2. 获取WakeLock 持有
        wakeLock.acquire()
        // 3. 从KMS获取锁
        val keyguardManager = context!!.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // 4. 通过KeyguardLock解除KeyGuard锁。
        val keyguardLock = keyguardManager.newKeyguardLock("BootBroadcastReceiver")
        keyguardLock.disableKeyguard()

        // The wake lock and keyguard steps above run for every delivered intent. Only a non-null
        // intent with one of these four actions starts the service.
        if (intent!=null && (intent.action.equals(ACTION_BOOT) || intent.action.equals(TIME_SET)|| intent.action.equals(TIMEZONE_CHANGED)|| intent.action.equals(QUICKBOOT_POWERON) )){
            // From Android O, startForegroundService is used for the service start, and IService
            // must then call startForeground soon after.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(Intent(context, IService::class.java))
            } else {
                context.startService(Intent(context, IService::class.java))
            }

        }
        // Releasing here keeps the screen awake only while onReceive runs. The keyguard stays
        // disabled afterwards.
        wakeLock.release()
    }
}
