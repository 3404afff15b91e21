package com.hf.lockapp.jobs

import android.content.Intent
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.hf.lockapp.R
import com.hf.lockapp.TestSupport
import com.hf.lockapp.jobs.Steps.app
import com.hf.lockapp.view.activity.ContactActivity
import com.hf.lockapp.view.activity.MainActivity
import com.hf.lockapp.view.activity.login.PwdProActivity
import com.hf.lockapp.view.activity.login.UnLockActivity
import com.hf.lockapp.view.activity.settings.ges.GesCheckingActivity
import com.util.AESUtils
import com.util.ask
import com.util.camPath
import com.util.gesPwd
import com.util.pwd
import com.util.setCam
import com.util.setConfigPwd
import com.util.setGes
import com.widget.gesture.PatternLockerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import com.hf.lockapp.view.activity.login.unlockAttempts

/** Unlocking the app with the PIN and with the pattern. */
@RunWith(RobolectricTestRunner::class)
class UnlockJobsTest {
    @Before
    fun start() {
        TestSupport.startApp()
        setConfigPwd(true)
    }

    private fun unlockScreen(): UnLockActivity {
        pwd = AESUtils.encrypt("135790", "YOUR_AES_KEY", Cipher.ENCRYPT_MODE)
        return Robolectric.buildActivity(UnLockActivity::class.java, Intent(app, UnLockActivity::class.java)).setup().get()
    }

    private fun patternScreen(): GesCheckingActivity {
        gesPwd = "0,3,6,7"
        setGes(true)
        return Robolectric.buildActivity(GesCheckingActivity::class.java, Intent(app, GesCheckingActivity::class.java)).setup().get()
    }

    private fun GesCheckingActivity.pattern() = findViewById<PatternLockerView>(R.id.pattern_locker_view)

    @Test
    fun rightPinOpensMainAndAWrongOneToasts() {
        val unlock = unlockScreen()
        Steps.typePin(unlock.window.decorView, "111111")
        assertEquals(unlock.getString(R.string.error_pwd), ShadowToast.getTextOfLatestToast())
        assertNull(Steps.nextActivity())
        Steps.typePin(unlock.window.decorView, "135790")
        assertEquals(MainActivity::class.java.name, Steps.nextActivity()?.component?.className)
        assertTrue(unlock.isFinishing)
    }

    @Test
    fun fiveWrongPinsWithCaptureOnTakeAFrontCameraPhoto() {
        unlockAttempts = 1 // process-wide count of entries, shared with the unlock ads; a fresh process starts at 1
        setCam(true)
        Steps.addFrontCamera()
        val unlock = unlockScreen()
        val surface = unlock.findViewById<SurfaceView>(R.id.surface_view)
        repeat(4) { Steps.typePin(unlock.window.decorView, "000000") }
        assertEquals(View.GONE, surface.visibility)
        Steps.typePin(unlock.window.decorView, "000000")
        assertEquals(View.VISIBLE, surface.visibility)
        Steps.shoot(surface) { unlock.mCamera }
        assertTrue(camPath, camPath.isNotEmpty() && File(camPath).isFile)
    }

    @Test
    fun forgotLeadsToQuestionOrContactAndNineTapsAskTheQuestion() {
        var unlock = unlockScreen()
        unlock.findViewById<TextView>(R.id.toolbar_right_text).performClick()
        assertEquals(ContactActivity::class.java.name, Steps.nextActivity()?.component?.className)
        assertTrue(unlock.isFinishing)

        ask = "First pet?"
        unlockScreen().findViewById<TextView>(R.id.toolbar_right_text).performClick()
        assertTrue(Steps.follow(PwdProActivity::class.java).intent.getBooleanExtra("isFromForget", false))

        unlock = unlockScreen()
        val image = unlock.findViewById<View>(R.id.toolbar_left_image)
        repeat(8) { image.performClick() }
        assertNull(Steps.nextActivity())
        image.performClick()
        assertTrue(Steps.follow(PwdProActivity::class.java).intent.getBooleanExtra("isFromForget", false))
    }

    @Test
    fun rightPatternOpensMainAndAWrongOneCountsDown() {
        val check = patternScreen()
        // Its action bar carries the privacy item, hidden while the consent stand-in needs no options.
        Steps.idle()
        assertNotNull(check.supportActionBar)
        val bar = check.window.decorView.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)
        assertFalse(bar.menu.findItem(R.id.action_more).isVisible)
        Steps.draw(check.pattern(), 0, 1, 2, 5)
        assertEquals(check.getString(R.string.pattern_wrong, 4), check.findViewById<TextView>(R.id.msg_text).text.toString())
        assertNull(Steps.nextActivity())
        Steps.draw(check.pattern(), 0, 3, 6, 7)
        assertEquals(MainActivity::class.java.name, Steps.nextActivity()?.component?.className)
        assertTrue(check.isFinishing)
    }

    @Test
    fun tooManyMissesLeadToTheQuestionOrToContactWithAPhoto() {
        ask = "First pet?"
        var check = patternScreen()
        repeat(4) { Steps.draw(check.pattern(), 8, 7, 6) }
        assertNull(Steps.nextActivity())
        Steps.draw(check.pattern(), 8, 7, 6)
        assertTrue(Steps.follow(PwdProActivity::class.java).intent.getBooleanExtra("isFromForget", false))
        assertTrue(check.isFinishing)

        ask = ""
        setCam(true)
        Steps.addFrontCamera()
        check = patternScreen()
        repeat(5) { Steps.draw(check.pattern(), 8, 7, 6) }
        assertEquals(ContactActivity::class.java.name, Steps.nextActivity()?.component?.className)
        val surface = check.findViewById<SurfaceView>(R.id.surface_view)
        Steps.shoot(surface) { check.mCamera }
        assertTrue(camPath, File(camPath).isFile)

        // The finished screen's surface can go while the worker is still opening the camera; the
        // camera is let go all the same.
        val worker = shadowOf(GesCheckingActivity.sWorkerThread.looper)
        val holder = shadowOf(surface).fakeSurfaceHolder
        worker.pause()
        holder.callbacks.toList().forEach { it.surfaceCreated(holder) }
        holder.callbacks.toList().forEach { it.surfaceDestroyed(holder) }
        worker.unPause()
        val drained = CountDownLatch(1)
        check.mWorker.post { drained.countDown() }
        assertTrue(drained.await(5, TimeUnit.SECONDS))
        assertNull(check.mCamera)
    }
}
