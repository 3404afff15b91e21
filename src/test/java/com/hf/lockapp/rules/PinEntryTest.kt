package com.hf.lockapp.rules

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.hf.lockapp.BigLockVaultApp
import com.hf.lockapp.R
import com.hf.lockapp.TestSupport
import com.hf.lockapp.view.widget.PayPassView
import com.hf.lockapp.util.PatternUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The PIN keypad, and a pattern being its dots in their order. */
@RunWith(RobolectricTestRunner::class)
class PinEntryTest {
    private lateinit var app: BigLockVaultApp

    @Before
    fun start() {
        app = TestSupport.startApp()
    }

    @Test
    fun keypadReportsEachFullSixDigitEntry() {
        val view = PayPassView(app, null)
        val events = mutableListOf<String>()
        view.setPayClickListener(object : PayPassView.OnPayClickListener {
            override fun onPassFinish(passContent: String) {
                events += passContent
            }

            override fun onPayClose() {
                events += "close"
            }

            override fun onPayForget() {
                events += "forget"
            }
        })
        val boxes = view.findViewById<ViewGroup>(R.id.pay_boxes)
        fun press(vararg keys: String) = keys.forEach { view.findViewWithTag<View>(it).performClick() }
        fun filled() = (0 until boxes.childCount).count { (boxes.getChildAt(it) as TextView).text.isNotEmpty() }

        press("del", "1", "2", "3", "4", "5")
        assertEquals(5, filled())
        press("del", "6", "7")
        assertEquals(listOf("123467"), events)
        assertEquals(6, filled())
        // A digit after a full entry starts a new one; cleanAllTv drops a half-typed one.
        press("9")
        assertEquals(1, filled())
        view.cleanAllTv()
        assertEquals(0, filled())
        press("0", "0", "0", "0", "0", "0", "close")
        view.findViewById<View>(R.id.tv_forget).performClick()
        assertEquals(listOf("123467", "000000", "close", "forget"), events)
    }

    @Test
    fun theSameDotsInAnotherOrderAreAnotherPattern() {
        val util = PatternUtil()
        util.validateForSetting(listOf(0, 1, 2, 5))
        util.validateForSetting(listOf(5, 2, 1, 0))
        assertFalse(util.isOk())
        assertEquals(app.getString(R.string.pattern_not_same), util.getMessage())
    }
}
