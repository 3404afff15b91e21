package com.hf.lockapp.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.hf.lockapp.bean.FileAlias
import com.hf.lockapp.repository.FileRepository
import kotlinx.coroutines.launch

class Dir2FileVM(private val repository: FileRepository) : ViewModel() {
    // The repository's file list flow, exposed as LiveData for observers in the UI.
    val fileList: LiveData<List<FileAlias>> = repository.fileList.asLiveData()

    /**
     * Launching a new coroutine to insert the data in a non-blocking way
     */
    fun insert(file: FileAlias) = viewModelScope.launch {
        repository.insert(file)
    }

    /**
     * Runs in viewModelScope, so a delete still pending when the ViewModel is cleared is
     * cancelled. The returned Job lets callers wait for it.
     */
    fun delete(file: FileAlias) = viewModelScope.launch {
        repository.delete(file)
    }
}
