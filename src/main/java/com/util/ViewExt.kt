package com.util

import android.os.SystemClock
import android.view.View

private const val SHAKE_PROOF_INTERVAL = 500L

/**
 * Sets a click listener that ignores a click coming within 500 ms of the last one it passed on.
 */
fun View.setOnShakeProofClickListener(listener: (View) -> Unit) {
    var lastClick = -1L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClick < 0 || now - lastClick >= SHAKE_PROOF_INTERVAL) {
            lastClick = now
            listener(it)
        }
    }
}
