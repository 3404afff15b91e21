/*
 * Room database holding file_table and app_table, handed out as one shared instance through
 * getDatabase. The first call builds it on the application context and stores it in INSTANCE, and
 * later calls return that cached instance. @Volatile and the synchronized block with its re-check
 * stop two threads from each building a database.
 */
package com.hf.lockapp.bean

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.CoroutineScope

@Database(
    entities = [FileAlias::class, AppWrapper::class],
    exportSchema = false,
    version = 1
)
abstract class FileDatabase : RoomDatabase() {

    abstract fun fileDao(): FileDao
    abstract fun appDao(): AppDao

    companion object {
        @Volatile
        var INSTANCE: FileDatabase? = null
        fun getDatabase(
            context: Context, scope: CoroutineScope
        ): FileDatabase {
            return INSTANCE ?: synchronized(this) {
                // This re-check is needed because another thread may have set INSTANCE while this
                // one waited for the lock.
                INSTANCE?.let { return it }
                // The application context is used so the static instance never keeps an Activity
                // alive.
                val instance = Room.databaseBuilder(
                    context.applicationContext, FileDatabase::class.java, "file_database"
                )
                    .allowMainThreadQueries()
                    .addCallback(FileDatabaseCallback(scope))
                    .build()
                INSTANCE = instance
                instance
            }
        }
    }

    private class FileDatabaseCallback(
        private val scope: CoroutineScope
    ) : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            super.onCreate(db)
        }

        override fun onOpen(db: SupportSQLiteDatabase) {
            super.onOpen(db)
        }
    }

}
