/*
 * Room entity for file_table, keyed by path, so each path maps to at most one row.
 */
package com.hf.lockapp.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "file_table")
data class FileAlias(
    @PrimaryKey @ColumnInfo(name = "path") var path: String,
    var name: String,
    var time: Long,
    var type: Int = 0x100,
):Serializable
