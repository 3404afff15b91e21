@file:JvmName("LoginSetActivityKt")

package com.hf.lockapp.view.activity.login

/**
 * Top-level and process-wide, so the ad rotation keeps its place across LoginSetActivity
 * instances. It only ever holds 1, 2 or 3 between uses.
 */
var pinChangeCount = 1
