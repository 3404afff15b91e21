package com.hf.lockapp.vm

import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.hf.lockapp.bean.AppWrapper
import com.hf.lockapp.repository.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AppVM(application: Application, private val repository: FileRepository) :
    AndroidViewModel(application) {

    // The installed launchable apps, all unlocked, set by retrieveUsageStats.
    val usagestats = MutableLiveData<List<AppWrapper>>()

    // Every stored app.
    val appList: Flow<List<AppWrapper>> = repository.getAppList()

    /**
     * Lists the apps with a launcher entry, one per package and this app left out, and sets them
     * on usagestats from the caller's (main) thread.
     */
    suspend fun retrieveUsageStats() {
        val app = getApplication<Application>()
        val pm = app.packageManager
        val apps = withContext(Dispatchers.IO) {
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            pm.queryIntentActivities(launcher, 0)
                .map { it.activityInfo.applicationInfo }
                .filter { it.packageName != app.packageName }
                .distinctBy { it.packageName }
                .map {
                    AppWrapper(
                        it.packageName,
                        it.loadLabel(pm).toString(),
                        false,
                        it.flags and ApplicationInfo.FLAG_SYSTEM != 0
                    )
                }
        }
        usagestats.value = apps
    }

    fun insert(app: AppWrapper) = viewModelScope.launch {
        repository.insert(app)
    }
}
