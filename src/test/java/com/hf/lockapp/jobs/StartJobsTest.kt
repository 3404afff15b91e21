package com.hf.lockapp.jobs

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.hf.lockapp.R
import com.hf.lockapp.TestSupport
import com.hf.lockapp.bean.AppWrapper
import com.hf.lockapp.jobs.Steps.app
import com.hf.lockapp.service.IService
import com.hf.lockapp.view.activity.MainActivity
import com.hf.lockapp.view.activity.SetTipActivity
import com.hf.lockapp.view.activity.SplashActivity
import com.hf.lockapp.view.activity.login.LoginSetActivity
import com.hf.lockapp.view.activity.login.PwdProActivity
import com.hf.lockapp.view.activity.settings.ges.GesCheckingActivity
import com.hf.lockapp.view.activity.settings.ges.GesSettingActivity
import com.util.AESUtils
import com.util.ask
import com.util.gesPwd
import com.util.getAnswer
import com.util.isConfigPwd
import com.util.isFirstStartApp
import com.util.isGes
import com.util.pwd
import com.util.setAnswer
import com.util.setConfigPwd
import com.util.setFirstStartApp
import com.util.setGes
import com.widget.gesture.PatternLockerView
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import javax.crypto.Cipher

/** The splash screen and setting the PIN, the pattern and the security question. */
@RunWith(RobolectricTestRunner::class)
class StartJobsTest {
    @Before
    fun start() {
        TestSupport.startApp()
    }

    private fun stored() = runBlocking { app.repository.getAppList().first() }

    private fun launch(cls: Class<*>, vararg flags: Pair<String, Boolean>) =
        Intent(app, cls).apply { flags.forEach { putExtra(it.first, it.second) } }

    @Test
    fun firstStartStoresEveryAppStartsTheServiceAndOpensPinSetup() {
        Steps.installLauncherApp("com.example.notes")
        Steps.installLauncherApp("com.example.maps")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = "7.3"
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, SplashActivity::class.java)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()

        assertEquals(IService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
        assertEquals(app.getString(R.string.app_name) + ":7.3", splash.findViewById<TextView>(R.id.app_name).text.toString())
        Steps.waitFor("installed apps stored") {
            stored().map { it.packagerName }.containsAll(listOf("com.example.notes", "com.example.maps"))
        }
        assertFalse(isFirstStartApp())
        assertNull(Steps.nextActivity())
        Steps.idle(3000)
        Steps.follow(LoginSetActivity::class.java)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun laterStartAddsOnlyMissingAppsAndOpensThePatternCheck() {
        runBlocking { app.repository.insert(AppWrapper("com.example.notes", "Notes", true, false)) }
        setFirstStartApp(false)
        setConfigPwd(true)
        setGes(true)
        Steps.installLauncherApp("com.example.notes")
        Steps.installLauncherApp("com.example.maps")
        Robolectric.buildActivity(SplashActivity::class.java).setup()

        Steps.waitFor("the new app stored") { stored().any { it.packagerName == "com.example.maps" } }
        assertTrue(stored().single { it.packagerName == "com.example.notes" }.isProtected)
        Steps.idle(3000)
        Steps.follow(GesCheckingActivity::class.java)
    }

    @Test
    fun pinEnteredTwiceIsStoredEncryptedAndLeadsToTheQuestion() {
        setGes(true)
        val set = Robolectric.buildActivity(LoginSetActivity::class.java, launch(LoginSetActivity::class.java)).setup().get()
        val root = set.window.decorView
        val title = root.findViewById<TextView>(R.id.tv_passText)
        Steps.typePin(root, "123456")
        assertEquals(set.getString(R.string.unlock_pwd_decision), title.text.toString())
        Steps.typePin(root, "654321")
        assertEquals(set.getString(R.string.pwd_not_same), ShadowToast.getTextOfLatestToast())
        assertFalse(isConfigPwd())

        Steps.typePin(root, "246802")
        Steps.typePin(root, "246802")
        assertNotEquals("246802", pwd)
        assertEquals("246802", AESUtils.decrypt(pwd, "YOUR_AES_KEY", Cipher.DECRYPT_MODE))
        assertTrue(isConfigPwd())
        assertFalse(isGes())
        Steps.follow(PwdProActivity::class.java)
    }

    @Test
    fun changingThePinEndsOnTheTipScreen() {
        val set = Robolectric.buildActivity(LoginSetActivity::class.java, launch(LoginSetActivity::class.java, "isFromModify" to true))
            .setup().get()
        Steps.typePin(set.window.decorView, "135790")
        Steps.typePin(set.window.decorView, "135790")
        assertEquals("135790", AESUtils.decrypt(pwd, "YOUR_AES_KEY", Cipher.DECRYPT_MODE))
        Steps.follow(SetTipActivity::class.java)
        assertTrue(set.isFinishing)
    }

    @Test
    fun patternMustBeLongEnoughAndDrawnTwiceTheSame() {
        val set = Robolectric.buildActivity(GesSettingActivity::class.java, launch(GesSettingActivity::class.java)).setup().get()
        val view = set.findViewById<PatternLockerView>(R.id.pattern_locker_view)
        val message = set.binding.titleText
        Steps.draw(view, 0, 1, 2)
        assertEquals(set.getString(R.string.pattern_too_short, 4), message.text.toString())
        Steps.draw(view, 0, 1, 2, 5)
        Steps.draw(view, 0, 1, 2, 4)
        assertEquals(set.getString(R.string.pattern_not_same), message.text.toString())
        assertFalse(isConfigPwd())
        assertNull(Steps.nextActivity())

        Steps.draw(view, 6, 4, 2, 5)
        Steps.draw(view, 6, 4, 2, 5)
        assertEquals("6,4,2,5", gesPwd)
        assertTrue(isConfigPwd() && isGes())
        Steps.follow(PwdProActivity::class.java)
        assertTrue(set.isFinishing)
    }

    @Test
    fun questionIsSetThenItsAnswerReopensThePinSetup() {
        val pro = Robolectric.buildActivity(PwdProActivity::class.java, launch(PwdProActivity::class.java)).setup().get()
        val next = pro.findViewById<TextView>(R.id.bt_next)
        next.performClick()
        assertNull(Steps.nextActivity())
        Steps.idle(600)
        pro.findViewById<EditText>(R.id.confirm_password_input).setText("First pet?")
        pro.findViewById<EditText>(R.id.password_input).setText(" Rex ")
        next.performClick()
        assertEquals("First pet?", ask)
        assertEquals("Rex", getAnswer())
        assertEquals(MainActivity::class.java.name, Steps.nextActivity()?.component?.className)

        val forget = Robolectric.buildActivity(PwdProActivity::class.java, launch(PwdProActivity::class.java, "isFromForget" to true))
            .setup().get()
        assertEquals("First pet?", forget.findViewById<EditText>(R.id.confirm_password_input).text.toString())
        val answer = forget.findViewById<EditText>(R.id.password_input)
        answer.setText("rex")
        forget.findViewById<TextView>(R.id.bt_next).performClick()
        assertNull(Steps.nextActivity())
        answer.setText("Rex")
        forget.findViewById<TextView>(R.id.bt_next).performClick()
        val reopened = Steps.follow(LoginSetActivity::class.java)
        assertTrue(reopened.intent.getBooleanExtra("isFromModify", false))
    }

    @Test
    fun forgetModeWithoutAStoredAnswerRefusesAnyAnswer() {
        ask = "First pet?"
        setAnswer("")
        val forget = Robolectric.buildActivity(PwdProActivity::class.java, launch(PwdProActivity::class.java, "isFromForget" to true))
            .setup().get()
        forget.findViewById<TextView>(R.id.bt_next).performClick()
        assertEquals(forget.getString(R.string.anwser_error), ShadowToast.getTextOfLatestToast())
        assertNull(Steps.nextActivity())
    }
}
