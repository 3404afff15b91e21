package com.hf.lockapp.jobs

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.core.view.children
import com.hf.lockapp.TestSupport
import com.hf.lockapp.jobs.Steps.app
import com.hf.lockapp.view.activity.RewardedVideoActivity
import com.hf.lockapp.view.activity.settings.UsActivity
import com.util.setHaveAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** No ad ever fills, and each screen goes on as its "no ad" path says. */
@RunWith(RobolectricTestRunner::class)
class AdsJobTest {
    @Before
    fun start() {
        TestSupport.startApp()
    }

    @Test
    fun screensGoOnWhenNoAdFills() {
        // The main screen waits for its interstitial behind a progress dialog, dismissed on the failure
        // (the apps page's own progress dialog closes once Room sends the list).
        Steps.mainScreen()
        val progress = ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>()
        assertTrue(progress.isNotEmpty())
        Steps.waitFor("the progress dialogs to close") { progress.none(Dialog::isShowing) }

        // A native ad slot hides its loading row and gets no ad beside it.
        val us = Robolectric.buildActivity(UsActivity::class.java, Intent(app, UsActivity::class.java)).setup().get()
        Steps.idle()
        assertEquals(View.INVISIBLE, us.binding.loadLayout.visibility)
        assertEquals(listOf(us.binding.loadLayout), us.binding.appDiceTipAdFl.children.toList())

        // The rewarded video: with automatic time the failed load is told and the screen closes ...
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        val rewarded = Robolectric.buildActivity(RewardedVideoActivity::class.java).setup().get()
        Steps.idle()
        assertEquals("发生了一个错误。请稍后重试", ShadowToast.getTextOfLatestToast())
        assertTrue(rewarded.isFinishing)
        // ... without it, the date settings open instead.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 0)
        val noTime = Robolectric.buildActivity(RewardedVideoActivity::class.java).setup().get()
        assertEquals(Settings.ACTION_DATE_SETTINGS, shadowOf(app).nextStartedActivity.action)
        assertTrue(noTime.isFinishing)

        // Paid (ads off): the slot is gone.
        setHaveAd(false)
        val paid = Robolectric.buildActivity(UsActivity::class.java, Intent(app, UsActivity::class.java)).setup().get()
        assertEquals(View.GONE, paid.binding.appDiceTipAdFl.visibility)
    }
}
