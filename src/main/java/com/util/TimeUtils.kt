package com.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    fun currentTimeMillis(): Long = System.currentTimeMillis()

    // Date and time text of a file row, e.g. "2024-05-01 13:45".
    fun d(time: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(time))
}
