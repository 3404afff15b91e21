package com.hf.lockapp.jobs

import android.Manifest
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.LocaleList
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.hf.lockapp.R
import com.hf.lockapp.TestSupport
import com.hf.lockapp.jobs.Steps.app
import com.hf.lockapp.view.activity.MainActivity
import com.hf.lockapp.view.activity.WebActivity
import com.hf.lockapp.view.activity.settings.AboutActivity
import com.hf.lockapp.view.activity.settings.CamTipActivity
import com.hf.lockapp.view.activity.settings.CaptureActivity
import com.hf.lockapp.view.activity.settings.ChangeIconActivity
import com.hf.lockapp.view.activity.settings.IconChgTipActivity
import com.hf.lockapp.view.activity.settings.LangActivity
import com.hf.lockapp.view.activity.settings.ges.GesSettingActivity
import com.hf.lockapp.view.fragment.SettingFragment
import com.util.isCam
import com.util.saveLanguage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

/** The settings tab and the screens its rows open. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobTest {
    private val locale = Locale.getDefault()
    private val locales = LocaleList.getDefault()

    @Before
    fun start() {
        TestSupport.startApp()
    }

    /** A chosen language changes the JVM-wide defaults; later tests start from the system's. */
    @After
    fun restoreLocale() {
        Locale.setDefault(locale)
        LocaleList.setDefault(locales)
    }

    private fun settingsTab(): SettingFragment {
        val main = Steps.mainScreen()
        main.binding.bottomBar.selectTab(2)
        Steps.idle()
        return Steps.fragment(main.supportFragmentManager, SettingFragment::class.java)!!
    }

    @Test
    fun chosenLanguageIsStoredAndAppliedToTheScreens() {
        settingsTab().binding.rlLan.performClick()
        val lang = Steps.follow(LangActivity::class.java)
        val german = Steps.row(lang.binding.langList, 4).findViewById<TextView>(R.id.tv_name)
        assertEquals("German", german.text.toString())
        german.performClick()
        assertEquals(4, saveLanguage)
        val main = Steps.follow(MainActivity::class.java)
        assertEquals(Locale.GERMAN.language, main.resources.configuration.locales[0].language)
    }

    @Test
    fun launcherIconSwitchesTheAliasAndConfirms() {
        settingsTab().binding.rlIconchg.performClick()
        val icons = Steps.follow(ChangeIconActivity::class.java)
        icons.binding.rlCal.performClick()
        val pm = app.packageManager
        fun state(alias: String) = pm.getComponentEnabledSetting(ComponentName(app, "com.hf.lockapp.$alias"))
        assertEquals(listOf(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            PackageManager.COMPONENT_ENABLED_STATE_DISABLED), listOf("DefaultAlias", "NewActivity1", "NewActivity2").map(::state))
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        assertEquals(listOf("com.hf.lockapp.NewActivity1"), pm.queryIntentActivities(launcher, 0).map { it.activityInfo.name })
        Steps.follow(IconChgTipActivity::class.java)
        assertTrue(icons.isFinishing)
    }

    @Test
    fun unlockModeCaptureShareAndAboutRows() {
        val settings = settingsTab()
        // Unlock mode: picking the pattern opens the pattern setup in modify mode.
        settings.binding.rlUnlockpwd.performClick()
        val modes = ShadowDialog.getLatestDialog() as AlertDialog
        modes.listView.performItemClick(null, 0, 0)
        modes.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Steps.idle()
        assertTrue(Steps.follow(GesSettingActivity::class.java).intent.getBooleanExtra("isFromModify", false))

        // Intruder capture (camera and media granted): the switch stores the choice, then the tip.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)
        settings.binding.rlCapture.performClick()
        val capture = Steps.follow(CaptureActivity::class.java)
        capture.binding.switchButton.performClick()
        assertTrue(isCam())
        Steps.follow(CamTipActivity::class.java)

        // Share copies the text and the store link.
        settings.binding.rlShare.performClick()
        val share = ShadowDialog.getLatestDialog()
        share.findViewById<View>(R.id.ll_copy).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text
        val text = share.findViewById<TextView>(R.id.tv_cp).text
        assertEquals("$text\n\nhttps://play.google.com/store/apps/details?id=com.hf.lockapp", clip.toString())

        // About shows the version and opens the privacy page.
        settings.binding.rlAbout.performClick()
        val about = Steps.follow(AboutActivity::class.java)
        assertEquals("1.0", about.binding.versionText.text.toString())
        about.binding.rlPrivacy.performClick()
        val web = Steps.follow(WebActivity::class.java)
        assertEquals("https://privacy-policy.example/%E9%A6%96%E9%A1%B5", shadowOf(web.binding.webView).lastLoadedUrl)
    }
}
