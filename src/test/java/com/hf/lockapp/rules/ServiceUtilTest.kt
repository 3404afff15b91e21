package com.hf.lockapp.rules

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.hf.lockapp.R
import com.hf.lockapp.BigLockVaultApp
import com.hf.lockapp.TestSupport
import com.hf.lockapp.service.IHelperService
import com.hf.lockapp.util.ServiceUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The lock's two services find each other by action; the service notification. */
@RunWith(RobolectricTestRunner::class)
class ServiceUtilTest {
    private lateinit var app: BigLockVaultApp
    private val helperAction = "com.hf.lockapp.service.IHelperService"

    @Before
    fun start() {
        app = TestSupport.startApp()
    }

    @Test
    fun anActionIsMadeExplicitOnlyWhenExactlyOneServiceAnswersIt() {
        val asked = Intent(helperAction)
        val resolved = ServiceUtil.resolveServiceIntent(app, asked)!!
        assertEquals(ComponentName(app, IHelperService::class.java), resolved.component)
        assertEquals(helperAction, resolved.action)
        assertNull(asked.component)

        assertNull(ServiceUtil.resolveServiceIntent(app, Intent("com.hf.lockapp.service.Nobody")))

        val second = ComponentName(app.packageName, "com.hf.lockapp.service.SecondHelper")
        shadowOf(app.packageManager).addServiceIfNotPresent(second)
        shadowOf(app.packageManager).addIntentFilterForService(second, IntentFilter(helperAction))
        assertNull(ServiceUtil.resolveServiceIntent(app, Intent(helperAction)))
    }

    @Test
    fun belowTarget21TheIntentGoesOutAsItIs() {
        val info = app.applicationInfo
        val target = info.targetSdkVersion
        info.targetSdkVersion = 19
        try {
            val asked = Intent("com.hf.lockapp.service.Nobody")
            assertSame(asked, ServiceUtil.resolveServiceIntent(app, asked))
        } finally {
            info.targetSdkVersion = target
        }
    }

    @Test
    fun theForegroundNotificationIsOnItsChannelAndOpensTheHelper() {
        val notification = ServiceUtil.createForegroundNotification(app)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel(notification.channelId).importance)
        assertEquals(app.getString(R.string.app_lock), shadowOf(notification).contentTitle)
        val opens = shadowOf(notification.contentIntent).savedIntent
        assertEquals(IHelperService::class.java.name, opens.component!!.className)
        assertEquals(true, shadowOf(notification.contentIntent).isServiceIntent)
    }
}
