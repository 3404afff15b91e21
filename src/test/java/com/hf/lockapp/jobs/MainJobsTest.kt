package com.hf.lockapp.jobs

import android.app.AppOpsManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Process
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.hf.lockapp.BigLockVaultApp
import com.hf.lockapp.R
import com.hf.lockapp.TestSupport
import com.hf.lockapp.adapter.AppAdapter
import com.hf.lockapp.bean.AppWrapper
import com.hf.lockapp.billing.SubActivity
import com.hf.lockapp.jobs.Steps.app
import com.hf.lockapp.service.IService
import com.hf.lockapp.view.activity.MainActivity
import com.hf.lockapp.view.activity.PermDialogActivity
import com.hf.lockapp.view.fragment.AppFragment
import com.util.isAgreed
import com.util.setAgreed
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings

/** The main screen and the list of apps to lock. */
@RunWith(RobolectricTestRunner::class)
class MainJobsTest {
    @Before
    fun start() {
        TestSupport.startApp()
    }

    private fun mainScreen() =
        Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()

    private fun stored(pkg: String) = runBlocking { app.repository.getAppList().first() }.singleOrNull { it.packagerName == pkg }

    private fun RecyclerView.count() = adapter?.itemCount ?: -1

    private fun RecyclerView.tap(position: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        Steps.idle()
    }

    @Test
    fun tabsSwitchPagesNoAdsOpensSubscriptionAndANewerVersionOffersUpdate() {
        BigLockVaultApp.update = true
        // The installed build is older than the android_version_code remote config serves.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 0
        val main = mainScreen()
        Steps.idle()
        val bar = main.findViewById<ViewGroup>(R.id.bottom_bar)
        val pager = main.findViewById<ViewPager>(R.id.main_pager)
        assertEquals(3, bar.childCount)
        assertEquals(1, pager.currentItem)
        assertTrue(main.supportFragmentManager.fragments.any { it is AppFragment && it.isResumed })

        bar.getChildAt(2).performClick()
        assertEquals(2, pager.currentItem)
        val noAds = main.findViewById<TextView>(R.id.toolbar_right_text)
        assertEquals(View.VISIBLE, noAds.visibility)
        assertEquals(main.getString(R.string.no_ads), noAds.text.toString())
        noAds.performClick()
        assertEquals(SubActivity::class.java.name, Steps.nextActivity()?.component?.className)
        bar.getChildAt(0).performClick()
        assertEquals(0, pager.currentItem)

        val update = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().single { it.isShowing }
        assertEquals(main.getString(R.string.pupdate), update.findViewById<TextView>(android.R.id.message)!!.text.toString())
        update.getButton(Dialog.BUTTON_NEGATIVE).performClick()
        Steps.idle()
        assertFalse(BigLockVaultApp.update)
    }

    @Test
    fun tappingAnAppMovesItBetweenTheListsOnceAccessIsGranted() {
        Steps.installLauncherApp("com.example.notes")
        Steps.installLauncherApp("com.example.maps")
        runBlocking {
            app.repository.insert(AppWrapper("com.example.notes", "Notes", false, false))
            app.repository.insert(AppWrapper("com.example.maps", "Maps", false, true))
        }
        val main = mainScreen()
        val page = main.supportFragmentManager.fragments.single { it is AppFragment }.requireView()
        val apps = page.findViewById<RecyclerView>(R.id.app_list_rv)
        val locked = page.findViewById<RecyclerView>(R.id.locked_rv)
        Steps.waitFor("the stored apps listed") { apps.count() == 2 && locked.count() == 0 }
        repeat(10) { Steps.idle(); Thread.sleep(20) } // lets any list the database still sends arrive before the taps

        val proto = main.supportFragmentManager.findFragmentByTag("proto_dialog") as DialogFragment
        proto.requireDialog().findViewById<View>(R.id.tv_agree).performClick()
        assertTrue(isAgreed())

        apps.tap(0)
        assertEquals(PermDialogActivity::class.java.name, Steps.nextActivity()?.component?.className)
        assertEquals(2, apps.count())

        ShadowSettings.setCanDrawOverlays(true)
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, AppOpsManager.MODE_ALLOWED)
        val chosen = (apps.adapter as AppAdapter).data[1].packagerName
        // Each list the database sends is shown with a new layout manager: that tells when the
        // screen has seen the saved change.
        var shown = locked.layoutManager
        apps.tap(1)
        assertEquals(1, apps.count())
        assertEquals(1, locked.count())
        val service = shadowOf(app).nextStartedService
        assertEquals(IService::class.java.name, service?.component?.className)
        assertEquals(chosen, service!!.getParcelableExtra<AppWrapper>("appWrapper")!!.packagerName)
        Steps.waitFor("the lock saved") { stored(chosen)?.isProtected == true && locked.layoutManager !== shown }

        shown = locked.layoutManager
        locked.tap(0)
        Steps.waitFor("the unlock saved") { stored(chosen)?.isProtected == false && locked.layoutManager !== shown }
        assertEquals(2, apps.count())
        assertEquals(0, locked.count())
    }

    @Test
    fun aStoredAppNoLongerInstalledIsDroppedFromListAndDatabase() {
        setAgreed(true)
        Steps.installLauncherApp("com.example.notes")
        runBlocking {
            app.repository.insert(AppWrapper("com.example.notes", "Notes", true, false))
            app.repository.insert(AppWrapper("com.example.removed", "Removed", true, false))
        }
        val page = mainScreen().supportFragmentManager.fragments.single { it is AppFragment }.requireView()
        Steps.waitFor("the removed app deleted") { stored("com.example.removed") == null }
        assertEquals(1, page.findViewById<RecyclerView>(R.id.locked_rv).count())
        assertEquals(0, page.findViewById<RecyclerView>(R.id.app_list_rv).count())
    }
}
