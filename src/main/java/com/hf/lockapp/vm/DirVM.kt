package com.hf.lockapp.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import com.hf.lockapp.bean.FileAlias
import com.hf.lockapp.repository.FileRepository
import kotlinx.coroutines.flow.Flow

class DirVM(private val repository: FileRepository) : ViewModel() {

    // The repository's file list flow, exposed as LiveData for observers in the UI.
    val fileList: LiveData<List<FileAlias>> = repository.fileList.asLiveData()

    /**
     * Read through to the repository on every access, unlike fileList, which is converted to
     * LiveData once at construction.
     */
    val allFiles: Flow<List<FileAlias>>
        get() = repository.getAllFiles()
}
