package com.hf.lockapp.rules

import android.app.usage.UsageEvents.Event
import android.app.usage.UsageStatsManager
import android.content.Context
import com.hf.lockapp.BigLockVaultApp
import com.hf.lockapp.TestSupport
import com.hf.lockapp.util.RunningTaskUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowUsageStatsManager

/** How the lock reads which app is in front (usage stats) and which one just left (usage events). */
@RunWith(RobolectricTestRunner::class)
class RunningTaskUtilTest {
    private lateinit var app: BigLockVaultApp
    private val usage get() = shadowOf(app.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager)
    private val now = System.currentTimeMillis()

    @Before
    fun start() {
        app = TestSupport.startApp()
    }

    @Test
    fun eventsAreReplayedToTheAppLastSentToTheBackground() {
        val util = RunningTaskUtil(app)
        usage.addEvent("com.example.mail", now - 5000, Event.MOVE_TO_BACKGROUND)
        usage.addEvent("com.android.launcher3", now - 4000, Event.MOVE_TO_BACKGROUND)
        usage.addEvent("com.hf.lockapp", now - 3500, Event.MOVE_TO_BACKGROUND)
        assertEquals("com.example.mail", util.getRecentPackageName())
        // It came back to the front: nothing has left since.
        usage.addEvent("com.example.mail", now - 3000, Event.MOVE_TO_FOREGROUND)
        assertNull(util.getRecentPackageName())
        usage.addEvent("com.example.bank", now - 2000, Event.MOVE_TO_BACKGROUND)
        assertEquals("com.example.bank", util.getRecentPackageName())
    }

    private fun used(pkg: String, ago: Long, lastEvent: Int = 0) {
        val stats = ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(pkg)
            .setFirstTimeStamp(now - 60_000).setLastTimeStamp(now - ago).setLastTimeUsed(now - ago).build()
        stats.mLastEvent = lastEvent
        usage.addUsageStats(UsageStatsManager.INTERVAL_DAILY, stats)
    }

    @Test
    fun theFrontAppIsTheLatestMovedToTheFront() {
        used("com.example.bank", 3000, Event.MOVE_TO_FOREGROUND)
        used("com.example.mail", 1000, Event.MOVE_TO_BACKGROUND)
        assertEquals("com.example.bank", RunningTaskUtil(app).getForegroundComponent()!!.packageName)
    }

    @Test
    fun systemUiAndThisAppOnTopAreLookedPast() {
        used("com.example.bank", 3000)
        used("com.hf.lockapp", 2000)
        used("com.android.systemui", 1000)
        assertEquals("com.example.bank", RunningTaskUtil(app).getForegroundComponent()!!.packageName)
    }

    @Test
    fun aLauncherInFrontIsNoApp() {
        used("com.example.bank", 3000)
        used("com.android.launcher3", 1000, Event.MOVE_TO_FOREGROUND)
        assertEquals("com.hf.lockapp", RunningTaskUtil(app).getForegroundComponent()!!.packageName)
    }
}
