/*
 * Builds AppListVM and AppVM instances for ViewModelProvider, giving each the Application and
 * FileRepository held by the factory.
 */
package com.hf.lockapp.repository

import android.app.Application

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.hf.lockapp.vm.AppListVM
import com.hf.lockapp.vm.AppVM

class AppVMFactory(private val application: Application,private val repository: FileRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of AppListVM, so the checks run in order and
        // the first match wins.
        if (modelClass.isAssignableFrom(AppListVM::class.java)) {
            return AppListVM(application,repository) as T
        }
        if (modelClass.isAssignableFrom(AppVM::class.java)) {
            return AppVM(application,repository) as T
        }
        // Any other requested class throws here instead of returning null.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
