/*
 * Serializable holder of a mutable name and an Int icon.
 */
package com.hf.lockapp.bean

import java.io.Serializable

data class DirNew(
    var name: String,
    var icon: Int,
): Serializable
