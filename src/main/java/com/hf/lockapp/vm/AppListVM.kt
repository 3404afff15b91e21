package com.hf.lockapp.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.hf.lockapp.bean.AppWrapper
import com.hf.lockapp.repository.FileRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class AppListVM(application: Application, private val repository: FileRepository) :
    AndroidViewModel(application) {

    fun getAppList(): Flow<List<AppWrapper>> = repository.getAppList()

    // The DAO's update blocks, so it runs off the main thread.
    fun updateApp(app: AppWrapper) = viewModelScope.launch(Dispatchers.IO) {
        repository.updateApp(app)
    }

    fun delete(app: AppWrapper) = viewModelScope.launch {
        repository.delete(app)
    }
}
