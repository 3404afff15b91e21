/*
 * Data class holding one UsageEvents.Event, which may be null.
 */
package com.hf.lockapp.bean

import android.app.usage.UsageEvents

data class UsageEventWrapper(val usageEvent: UsageEvents.Event?)
