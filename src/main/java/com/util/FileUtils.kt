package com.util

import java.util.Locale

object FileUtils {

    /**
     * The lower-case extension of the file name without the dot, e.g. "pdf"; "" when the name has
     * none.
     */
    fun getExtension(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        val name = path.substring(path.lastIndexOf('/') + 1)
        val dot = name.lastIndexOf('.')
        return if (dot < 0) "" else name.substring(dot + 1).lowercase(Locale.ROOT)
    }
}
