package com.util

import android.content.Context
import android.content.SharedPreferences
import com.hf.lockapp.BigLockVaultApp

/**
 * The app's settings. They are kept in SharedPreferences: MMKV's native library cannot load on
 * the JVM the app also runs on. Each setting has one form, a property or a get/set pair.
 */
private val prefs: SharedPreferences
    get() = BigLockVaultApp.instance.getSharedPreferences("mmkv_settings", Context.MODE_PRIVATE)

private fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

private fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()

// Ads are on until a verified subscription turns them off.
fun isHaveAd(): Boolean = prefs.getBoolean("isHaveAd", true)

fun setHaveAd(value: Boolean) = putBoolean("isHaveAd", value)

// true when the lock is a pattern, false when it is a PIN.
fun isGes(): Boolean = prefs.getBoolean("isGes", false)

fun setGes(value: Boolean) = putBoolean("isGes", value)

// true once a PIN or a pattern has been set.
fun isConfigPwd(): Boolean = prefs.getBoolean("isConfigPwd", false)

fun setConfigPwd(value: Boolean) = putBoolean("isConfigPwd", value)

fun isFirstStartApp(): Boolean = prefs.getBoolean("isFirstStartApp", true)

fun setFirstStartApp(value: Boolean) = putBoolean("isFirstStartApp", value)

// true once the user agreement has been accepted.
fun isAgreed(): Boolean = prefs.getBoolean("isAgreed", false)

fun setAgreed(value: Boolean) = putBoolean("isAgreed", value)

// The uninstall tip shows until it is closed.
fun isUnstallFirstTip(): Boolean = prefs.getBoolean("isUnstallFirstTip", true)

fun setUnstallFirstTip(value: Boolean) = putBoolean("isUnstallFirstTip", value)

// The PIN, encrypted with AESUtils.
var pwd: String
    get() = prefs.getString("pwd", "") ?: ""
    set(value) = putString("pwd", value)

// The pattern, its dot indexes (0..8) joined by commas; empty when none is set.
var gesPwd: String
    get() = prefs.getString("gesPwd", "") ?: ""
    set(value) = putString("gesPwd", value)

// The security question; empty when none is set.
var ask: String
    get() = prefs.getString("ask", "") ?: ""
    set(value) = putString("ask", value)

fun getAnswer(): String = prefs.getString("answer", "") ?: ""

fun setAnswer(value: String) = putString("answer", value)

// Intruder capture on or off.
fun isCam(): Boolean = prefs.getBoolean("isCam", false)

fun setCam(value: Boolean) = putBoolean("isCam", value)

// Path of the last intruder photo.
var camPath: String
    get() = prefs.getString("camPath", "") ?: ""
    set(value) = putString("camPath", value)

// Index of the chosen language in LangUtil; 0 follows the system.
var saveLanguage: Int
    get() = prefs.getInt("saveLanguage", 0)
    set(value) = prefs.edit().putInt("saveLanguage", value).apply()

// When the last reward was earned, in milliseconds.
var jlspTime: Long
    get() = prefs.getLong("jlspTime", 0L)
    set(value) = prefs.edit().putLong("jlspTime", value).apply()
