package com.hf.lockapp.util

import com.hf.lockapp.BigLockVaultApp
import com.hf.lockapp.R
import com.util.gesPwd

/**
 * Judges drawn patterns: setting wants one of at least MIN_SIZE dots drawn twice the same and
 * then stores it; checking compares with the stored one and counts the misses up to MAX_TIMES.
 * isOk, isFinish and getMessage report the last validation.
 */
class PatternUtil {
    private var message = ""
    private var ok = false
    private var finish = false
    private var moreTimes = false
    private var times = 0
    private var firstHitList: List<Int>? = null

    fun validateForSetting(hitIndexList: List<Int>) {
        ok = false
        val first = firstHitList
        if (first == null) {
            if (hitIndexList.size < MIN_SIZE) {
                message = getString(R.string.pattern_too_short, MIN_SIZE)
                return
            }
            firstHitList = ArrayList(hitIndexList)
            ok = true
            message = getString(R.string.pattern_draw_again)
        } else if (first == hitIndexList) {
            gesPwd = hitIndexList.joinToString(",")
            ok = true
            finish = true
            message = getString(R.string.pattern_set_ok)
        } else {
            firstHitList = null
            message = getString(R.string.pattern_not_same)
        }
    }

    fun validateForChecking(hitIndexList: List<Int>) {
        val saved = gesPwd
        ok = saved.isNotEmpty() && saved == hitIndexList.joinToString(",")
        if (ok) {
            finish = true
            message = getString(R.string.pattern_ok)
        } else {
            times++
            moreTimes = times >= MAX_TIMES
            message = if (moreTimes) getString(R.string.pattern_too_many)
            else getString(R.string.pattern_wrong, MAX_TIMES - times)
        }
    }

    fun isOk(): Boolean = ok

    fun isFinish(): Boolean = finish

    fun isMoreTimes(): Boolean = moreTimes

    fun getMessage(): String = message

    private fun getString(resId: Int, vararg args: Any): String =
        BigLockVaultApp.instance.getString(resId, *args)

    companion object {
        private const val MIN_SIZE = 4
        private const val MAX_TIMES = 5
    }
}
