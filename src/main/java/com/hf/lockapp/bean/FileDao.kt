/*
 * Room data-access interface for file_table. getFiles streams every row ordered newest time first,
 * and getDir streams only rows of one type. The suspend methods insert one row, delete one row or
 * clear the table.
 */
package com.hf.lockapp.bean

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
public interface FileDao {

    @Query("SELECT * FROM file_table ORDER BY time DESC")
    fun getFiles(): Flow<List<FileAlias>>

    @Query("SELECT * FROM file_table where type = :type")
    fun getDir(type: Int): Flow<List<FileAlias>>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(file: FileAlias)

    @Delete
    suspend fun delete(file: FileAlias)

    @Query("DELETE FROM file_table")
    suspend fun deleteAll()
}
