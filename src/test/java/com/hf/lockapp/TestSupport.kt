package com.hf.lockapp

import android.content.ContentProvider
import android.content.pm.PackageManager
import com.hf.lockapp.bean.FileDatabase
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAppOpsManager
import org.robolectric.util.ReflectionHelpers

/** What a device does at start that Robolectric leaves to the test. */
object TestSupport {
    /**
     * Creates the manifest's content providers, as a device does at start, and drops what a previous
     * test in this JVM left behind (its database singleton, its app-op listeners).
     */
    @JvmStatic
    fun startApp(): BigLockVaultApp {
        val app = RuntimeEnvironment.getApplication() as BigLockVaultApp
        FileDatabase.INSTANCE = null
        // App-op listeners are kept in a static map that outlives the test that registered them.
        ReflectionHelpers.getStaticField<MutableMap<*, *>>(ShadowAppOpsManager::class.java, "appOpListeners").clear()
        // CrashHandlerUtil would end the test JVM on an uncaught exception; let the test see it.
        Thread.setDefaultUncaughtExceptionHandler(null)
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
        for (provider in providers!!) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider::class.java))
                .create(provider)
        }
        return app
    }
}
