/*
 * Serializable language name; isSelected sits outside the constructor, so equality ignores it.
 */
package com.hf.lockapp.bean

import java.io.Serializable

data class Lang(val name: String) : Serializable {
    var isSelected:Boolean = false
}
