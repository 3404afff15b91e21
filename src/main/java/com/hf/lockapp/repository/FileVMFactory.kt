/*
 * Supplies FileVM, DirVM and Dir2FileVM instances to ViewModelProvider, each built around the one
 * FileRepository passed to this factory. No Application is needed.
 */
package com.hf.lockapp.repository

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.hf.lockapp.vm.Dir2FileVM
import com.hf.lockapp.vm.DirVM
import com.hf.lockapp.vm.FileVM

class FileVMFactory(private val repository: FileRepository) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Checks run in order, and isAssignableFrom also matches supertypes, so the first fitting
        // class is built.
        if (modelClass.isAssignableFrom(FileVM::class.java)) {
            return FileVM(repository) as T
        }
        if (modelClass.isAssignableFrom(DirVM::class.java)) {
            return DirVM(repository) as T
        }
        if (modelClass.isAssignableFrom(Dir2FileVM::class.java)) {
            return Dir2FileVM(repository) as T
        }
        // Any other requested class throws here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
