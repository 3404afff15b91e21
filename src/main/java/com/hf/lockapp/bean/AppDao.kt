/*
 * Room data-access interface for app_table. Both getApps queries return Flows that re-emit the
 * AppWrapper list whenever the table changes: one returns all rows, the other only rows whose
 * isProtected matches. Insert, update and delete write single rows.
 */
package com.hf.lockapp.bean

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
public interface AppDao {

    @Query("SELECT * FROM app_table")
    fun getApps(): Flow<List<AppWrapper>>

    @Query("SELECT * FROM app_table where isProtected = :isProtected")
    fun getApps(isProtected: Boolean): Flow<List<AppWrapper>>

    /**
     * With IGNORE, inserting a row whose primary key already exists leaves the stored row
     * unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(app: AppWrapper)

    @Update
    fun updateApp(app: AppWrapper)

    @Delete
    suspend fun delete(app: AppWrapper)

    @Query("DELETE FROM app_table")
    suspend fun deleteAll()
}
