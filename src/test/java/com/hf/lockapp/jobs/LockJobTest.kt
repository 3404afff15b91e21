package com.hf.lockapp.jobs

import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.ViewGroup
import android.widget.TextView
import com.hf.lockapp.IHelperServiceAIDL
import com.hf.lockapp.R
import com.hf.lockapp.TestSupport
import com.hf.lockapp.bean.AppWrapper
import com.hf.lockapp.jobs.Steps.app
import com.hf.lockapp.receiver.HomeListener
import com.hf.lockapp.service.IHelperService
import com.hf.lockapp.service.IService
import com.hf.lockapp.view.activity.login.PwdProActivity
import com.util.AESUtils
import com.util.pwd
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager
import org.robolectric.shadows.ShadowUsageStatsManager
import javax.crypto.Cipher

/** The lock service covering a locked app. */
@RunWith(RobolectricTestRunner::class)
class LockJobTest {
    private val locked = "com.example.bank"

    @Before
    fun start() {
        TestSupport.startApp()
        // HomeListener registers its receiver once per process, on the application of that time;
        // an earlier test in this JVM had another application.
        HomeListener::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun bootStartsTheServiceWhichCoversTheLockedAppUntilPinHomeOrBack() {
        // Locked on the apps tab earlier; a PIN set; the helper service answers the bind.
        runBlocking { app.repository.insert(AppWrapper(locked, "Bank", true, false)) }
        pwd = AESUtils.encrypt("135790", "YOUR_AES_KEY", Cipher.ENCRYPT_MODE)
        val helperIds = mutableListOf<Int>()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, IHelperService::class.java),
            object : IHelperServiceAIDL.Stub() {
                override fun onFinishBind(notiId: Int) {
                    helperIds += notiId
                }
            })
        // The locked app is in front.
        val now = System.currentTimeMillis()
        val stats = ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(locked)
            .setFirstTimeStamp(now - 60_000).setLastTimeStamp(now - 1000).setLastTimeUsed(now - 1000).build()
        stats.mLastEvent = UsageEvents.Event.MOVE_TO_FOREGROUND
        val usage = app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        shadowOf(usage).addUsageStats(UsageStatsManager.INTERVAL_DAILY, stats)

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        Steps.idle()
        // The boot wake-up lets go of its wake lock.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld)
        val startIntent = shadowOf(app).nextStartedService
        assertEquals(IService::class.java.name, startIntent.component!!.className)
        val controller = Robolectric.buildService(IService::class.java, startIntent).create().startCommand(0, 1)
        val overlay = controller.get().unlockView
        try {
            val title = overlay.passView.findViewById<TextView>(R.id.tv_passText)
            val firstBox = overlay.passView.findViewById<ViewGroup>(R.id.pay_boxes).getChildAt(0) as TextView
            Steps.waitFor("the PIN overlay") { overlay.parent != null }
            assertEquals(listOf(666), helperIds)
            // The screen going off posts the notification again and binds the helper again.
            app.sendBroadcast(Intent(Intent.ACTION_SCREEN_OFF))
            Steps.idle()
            assertEquals(listOf(666, 666), helperIds)

            Steps.typePin(overlay.passView, "111111")
            assertEquals(app.getString(R.string.error_pwd), title.text.toString())
            assertTrue(overlay.parent != null)

            // Home takes the overlay down (the entry is cleared) and arms it for the next time.
            Steps.typePin(overlay.passView, "13")
            app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
            Steps.idle()
            assertEquals("", firstBox.text.toString())
            Steps.waitFor("the overlay after Home") { overlay.parent != null }

            // Back removes it and goes to the home screen.
            overlay.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            assertNull(overlay.parent)
            assertTrue(shadowOf(app).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
            Steps.waitFor("the overlay after Back") { overlay.parent != null }

            // Nine taps on the left image lead to the security question, not to a new PIN.
            repeat(9) { overlay.leftImage.performClick() }
            assertNull(overlay.parent)
            val forget = shadowOf(app).nextStartedActivity
            assertEquals(PwdProActivity::class.java.name, forget.component!!.className)
            assertTrue(forget.getBooleanExtra("isFromForget", false))
            app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
            Steps.waitFor("the overlay after the taps") { overlay.parent != null }

            // The right PIN removes it for good while the app stays in front.
            Steps.typePin(overlay.passView, "135790")
            assertNull(overlay.parent)
            Thread.sleep(300)
            Steps.idle()
            assertNull(overlay.parent)
            app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"))
            Steps.waitFor("the overlay after Home") { overlay.parent != null }
        } finally {
            controller.destroy()
        }
        // Destroyed (as it does every few seconds) with the overlay up: the overlay and the
        // locked-list watcher go with it.
        assertNull(overlay.parent)
        assertTrue(controller.get().job.isCancelled)
    }
}
