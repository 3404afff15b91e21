/*
 * Process-wide ad pacing counters for GesCheckingActivity, surviving activity recreation.
 */
package com.hf.lockapp.view.activity.settings.ges

var interstitialAdCount = 0

var nativeAdCount = 0
