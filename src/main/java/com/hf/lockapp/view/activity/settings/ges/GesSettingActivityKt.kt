@file:JvmName("GesSettingActivityKt")
package com.hf.lockapp.view.activity.settings.ges

// Counts how often a pattern change tried to show an interstitial ad
var patternChangeCount:Int = 0
