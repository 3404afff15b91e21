@file:JvmName("FileActivityKt")

package com.hf.lockapp.view.activity

// Counts returns from file previews to pace interstitial ads
var previewReturnCount = 0
