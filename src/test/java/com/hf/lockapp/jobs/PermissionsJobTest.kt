package com.hf.lockapp.jobs

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.hf.lockapp.R
import com.hf.lockapp.TestSupport
import com.hf.lockapp.jobs.Steps.app
import com.hf.lockapp.view.activity.PermDialogActivity
import com.hf.lockapp.view.activity.PermTipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAppOpsManager
import org.robolectric.shadows.ShadowSettings
import org.robolectric.util.ReflectionHelpers

/** The permission dialog and its tips. */
@RunWith(RobolectricTestRunner::class)
class PermissionsJobTest {
    @Before
    fun start() {
        TestSupport.startApp()
    }

    @Test
    fun rowsOpenSettingsWithTipsShowStateAndCloseOnceBothGranted() {
        val appOps = app.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Sets usage access as the settings page does. Robolectric's shadow walks its listener map
        // while PermDialogActivity's listener takes itself out of it (it stops watching once granted),
        // which breaks the walk; so the mode is set with the map emptied and the watchers of this op
        // are then told one by one, as the system tells them.
        fun usageAccess(mode: Int) {
            val listeners = ReflectionHelpers.getStaticField<MutableMap<AppOpsManager.OnOpChangedListener, Set<Any>>>(
                ShadowAppOpsManager::class.java, "appOpListeners")
            val watching = listeners.toMap()
            listeners.clear()
            shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.packageName, mode)
            listeners.putAll(watching)
            val op = AppOpsManager.strOpToOp(AppOpsManager.OPSTR_GET_USAGE_STATS)
            watching.filterValues { keys -> keys.any { ReflectionHelpers.callInstanceMethod<Int>(it, "getOpCode") == op } }
                .keys.forEach { it.onOpChanged(AppOpsManager.OPSTR_GET_USAGE_STATS, app.packageName) }
        }
        usageAccess(AppOpsManager.MODE_IGNORED)
        val controller = Robolectric.buildActivity(PermDialogActivity::class.java,
            Intent(app, PermDialogActivity::class.java)).setup()
        val dialog = controller.get()
        val b = dialog.binding
        assertEquals(dialog.getString(R.string.goto_setting_perm), b.floatCb.text.toString())
        assertTrue(b.llStat.isEnabled)

        // The overlay row opens the system page for this app, then the tip over it.
        b.llFloat.performClick()
        val tip = Steps.follow(PermTipActivity::class.java)
        assertEquals(tip.getString(R.string.find_and_allowlock),
            tip.view!!.findViewById<TextView>(R.id.tv_tip_title).text.toString())
        val overlay = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.action)
        assertEquals("package:" + app.packageName, overlay.dataString)
        // A tap on the guide (the tip's parent) closes the tip.
        (tip.view!!.parent as View).performClick()
        assertTrue(tip.isFinishing)

        // The usage row opens usage access with the usage wording on top.
        b.llStat.performClick()
        val usageTip = Steps.follow(PermTipActivity::class.java)
        assertEquals(usageTip.getString(R.string.find_and_openlock),
            usageTip.view!!.findViewById<TextView>(R.id.tv_tip_title).text.toString())
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(app).nextStartedActivity.action)

        // Back from settings with the overlay granted: that row reads "allowed" and is disabled.
        ShadowSettings.setCanDrawOverlays(true)
        controller.pause().resume()
        assertEquals(dialog.getString(R.string.allowed), b.floatCb.text.toString())
        assertFalse(b.llFloat.isEnabled)
        assertTrue(b.llStat.isEnabled)
        assertFalse(dialog.isFinishing)

        // Usage access granted too: the dialog closes.
        usageAccess(AppOpsManager.MODE_ALLOWED)
        controller.pause().resume()
        assertTrue(dialog.isFinishing)
        // Once gone, it watches neither op any more.
        controller.destroy()
        assertTrue(ReflectionHelpers.getStaticField<Map<*, *>>(ShadowAppOpsManager::class.java, "appOpListeners").isEmpty())
    }
}
