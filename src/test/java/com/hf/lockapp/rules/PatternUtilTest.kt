package com.hf.lockapp.rules

import com.hf.lockapp.BigLockVaultApp
import com.hf.lockapp.R
import com.hf.lockapp.TestSupport
import com.hf.lockapp.util.PatternUtil
import com.util.gesPwd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** PatternUtil: setting a pattern, checking one, and the limit on misses. */
@RunWith(RobolectricTestRunner::class)
class PatternUtilTest {
    private lateinit var app: BigLockVaultApp

    @Before
    fun start() {
        app = TestSupport.startApp()
    }

    @Test
    fun settingWantsTheSameDotsInTheSameOrderTwice() {
        val util = PatternUtil()
        util.validateForSetting(listOf(0, 1, 2, 5))
        assertTrue(util.isOk())
        assertFalse(util.isFinish())
        // The same dots drawn backwards are another pattern: refused, and the first one dropped.
        util.validateForSetting(listOf(5, 2, 1, 0))
        assertFalse(util.isOk())
        assertEquals(app.getString(R.string.pattern_not_same), util.getMessage())
        util.validateForSetting(listOf(5, 2, 1, 0))
        assertFalse(util.isFinish())
        assertEquals("", gesPwd)

        util.validateForSetting(listOf(5, 2, 1, 0))
        assertTrue(util.isOk() && util.isFinish())
        assertEquals("5,2,1,0", gesPwd)
        assertEquals(app.getString(R.string.pattern_set_ok), util.getMessage())
    }

    @Test
    fun checkingPassesOnlyTheStoredPatternAndCountsDown() {
        val util = PatternUtil()
        // Nothing stored: not even an empty drawing matches.
        util.validateForChecking(emptyList())
        assertFalse(util.isOk())

        gesPwd = "4,0,8"
        util.validateForChecking(listOf(0, 4, 8))
        assertFalse(util.isOk())
        assertEquals(app.getString(R.string.pattern_wrong, 3), util.getMessage())
        util.validateForChecking(listOf(4, 0, 8))
        assertTrue(util.isOk() && util.isFinish())
        assertFalse(util.isMoreTimes())
    }

    @Test
    fun theFifthMissIsTooMany() {
        gesPwd = "4,0,8"
        val util = PatternUtil()
        repeat(4) { util.validateForChecking(listOf(1, 2, 3)) }
        assertFalse(util.isMoreTimes())
        assertEquals(app.getString(R.string.pattern_wrong, 1), util.getMessage())
        util.validateForChecking(listOf(1, 2, 3))
        assertTrue(util.isMoreTimes())
        assertFalse(util.isFinish())
        assertEquals(app.getString(R.string.pattern_too_many), util.getMessage())
    }
}
