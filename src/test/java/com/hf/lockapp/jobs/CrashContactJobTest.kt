package com.hf.lockapp.jobs

import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.hf.lockapp.R
import com.hf.lockapp.TestSupport
import com.hf.lockapp.adapter.UnlockwayAdapter
import com.hf.lockapp.jobs.Steps.app
import com.hf.lockapp.util.CrashHandlerUtil
import com.hf.lockapp.view.activity.ContactActivity
import com.hf.lockapp.view.activity.ExceptionActivity
import com.hf.lockapp.view.activity.SplashActivity
import com.hf.lockapp.view.activity.login.LoginSetActivity
import com.hf.lockapp.view.activity.settings.DigFragment
import com.hf.lockapp.view.activity.settings.GesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The crash screen, the contact screen and the unlock-way pager. */
@RunWith(RobolectricTestRunner::class)
class CrashContactJobTest {
    @Before
    fun start() {
        TestSupport.startApp()
    }

    private class Stop : RuntimeException()

    @Test
    fun crashOpensTheExceptionScreenWhichRestartsTheSplash() {
        // The handler's context stops at the screen start, before the handler ends the process.
        var started: Intent? = null
        val context = object : ContextWrapper(app) {
            override fun startActivity(intent: Intent) {
                started = intent
                throw Stop()
            }
        }
        val handler = CrashHandlerUtil.getInstance()
        try {
            handler.init(context)
            assertSame(handler, Thread.getDefaultUncaughtExceptionHandler())
            try {
                handler.uncaughtException(Thread.currentThread(), IllegalStateException("boom"))
                fail("the handler went on past the screen start")
            } catch (expected: Stop) {
            }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null)
            handler.init(app)
            Thread.setDefaultUncaughtExceptionHandler(null)
        }
        assertEquals(ExceptionActivity::class.java.name, started!!.component!!.className)
        assertTrue(started!!.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        val screen = Robolectric.buildActivity(ExceptionActivity::class.java, started).setup().get()
        assertTrue(screen.isFinishing)
        val splash = Steps.nextActivity()!!
        assertEquals(SplashActivity::class.java.name, splash.component!!.className)
        assertTrue(splash.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
    }

    @Test
    fun contactScreenCopiesTheAddress() {
        val contact = Robolectric.buildActivity(ContactActivity::class.java, Intent(app, ContactActivity::class.java))
            .setup().get()
        contact.binding.btnContact.performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        assertEquals("support@mail.example", clip.toString())
        assertEquals(contact.getString(R.string.copied), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unlockWayPagerHoldsPatternAndPinPagesAndThePinPageOpensThePinSetup() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val pager = ViewPager2(host)
        host.setContentView(pager)
        pager.adapter = UnlockwayAdapter(host)
        Steps.idle()
        assertEquals(2, pager.adapter!!.itemCount)
        assertTrue(host.supportFragmentManager.fragments.single() is GesFragment)
        pager.setCurrentItem(1, false)
        Steps.idle()
        val pin = host.supportFragmentManager.fragments.filterIsInstance<DigFragment>().single()
        pin.binding.rlPwdUnlock.performClick()
        assertTrue(Steps.follow(LoginSetActivity::class.java).intent.getBooleanExtra("isFromModify", false))
    }
}
