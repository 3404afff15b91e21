package com.hf.lockapp

import android.app.Application
import com.hf.lockapp.bean.FileDatabase
import com.hf.lockapp.gpbl.BillingClientLifecycle
import com.hf.lockapp.repository.FileRepository
import com.hf.lockapp.util.CrashHandlerUtil
import com.util.LangUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import timber.log.Timber

class BigLockVaultApp : Application() {

    // Lives as long as the process; a failing child does not cancel the others.
    val applicationScope = CoroutineScope(SupervisorJob())

    // Opened on first use rather than at start.
    val database by lazy { FileDatabase.getDatabase(this, applicationScope) }
    val repository by lazy { FileRepository(database.fileDao(), database.appDao()) }

    val billingClientLifecycle by lazy { BillingClientLifecycle.getInstance(this) }

    override fun onCreate() {
        super.onCreate()
        instance = this
        CrashHandlerUtil.getInstance().init(this)
        // One tree per process, even when the application is created again in the same JVM.
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        // Records the system locale before any screen applies the chosen language.
        LangUtil.instance.saveSystemCurrentLanguage(this)
    }

    companion object {
        lateinit var instance: BigLockVaultApp

        // true until the user cancels the update dialog; then it is not shown again in this process.
        var update = true
    }
}
