/*
 * Immutable pairing of a name with an Int resId.
 */
package com.hf.lockapp.bean

data class LockItem(val name: String, val resId: Int)
