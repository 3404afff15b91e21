package com.hf.lockapp.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.hf.lockapp.bean.FileAlias
import com.hf.lockapp.repository.FileRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class FileVM(private val repository: FileRepository) : ViewModel() {

    // The repository's file list flow, exposed as LiveData for observers in the UI.
    val fileList: LiveData<List<FileAlias>> = repository.fileList.asLiveData()

    /**
     * Launching a new coroutine to insert the data in a non-blocking way
     */
    fun insert(file: FileAlias) = viewModelScope.launch {
        repository.insert(file)
    }

    /**
     * Like insert, this runs in viewModelScope and is cancelled if the ViewModel is cleared first.
     * The returned Job can be joined.
     */
    fun delete(file: FileAlias) = viewModelScope.launch {
        repository.delete(file)
    }

    /**
     * Re-read from the repository on each access and never cached here.
     */
    val allFiles: Flow<List<FileAlias>>
        get() = repository.getAllFiles()

}
