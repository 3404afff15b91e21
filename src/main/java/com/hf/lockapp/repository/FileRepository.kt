/*
 * Puts FileDao and AppDao behind one object that view models use. Reads come back as Flow streams
 * straight from the DAOs, and writes are suspend calls marked for worker threads.
 */
package com.hf.lockapp.repository

import androidx.annotation.WorkerThread

import com.hf.lockapp.bean.AppDao
import com.hf.lockapp.bean.AppWrapper
import com.hf.lockapp.bean.FileAlias
import com.hf.lockapp.bean.FileDao

import kotlinx.coroutines.flow.Flow

class FileRepository(private val fileDao: FileDao,private  val  appDao: AppDao) {

    /**
     * This Flow is taken once, at construction. getAllFiles asks the DAO again on each call.
     */
    val fileList: Flow<List<FileAlias>> = fileDao.getFiles()

    fun getAllFiles():Flow<List<FileAlias>>{
        return  fileDao.getFiles()
    }

    /**
     * The DAO applies the isProtected filter. The overload without an argument calls the DAO's
     * other getApps.
     */
    fun getAppList(isProtected:Boolean):Flow<List<AppWrapper>>{
        return appDao.getApps(isProtected)
    }

    @WorkerThread
    suspend fun insert(file: FileAlias) {
        fileDao.insert(file)
    }

    @WorkerThread
    suspend fun updateApp(app:AppWrapper){
        appDao.updateApp(app)
    }

    @WorkerThread
    suspend fun delete(file: FileAlias) {
        fileDao.delete(file)
    }

    /**
     * The delete overloads differ only in parameter type, so the argument's type picks FileDao or
     * AppDao.
     */
    @WorkerThread
    suspend fun delete(app: AppWrapper) {
        appDao.delete(app)
    }

    fun getAppList():Flow<List<AppWrapper>>{
        return appDao.getApps()
    }

    @WorkerThread
    suspend fun insert(app:AppWrapper){
        appDao.insert(app)
    }
}
