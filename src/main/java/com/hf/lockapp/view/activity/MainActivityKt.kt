/*
 * Declares two top-level mutable integers, starting at zero and one.
 */
@file:JvmName("MainActivityKt")
@file:JvmMultifileClass

package com.hf.lockapp.view.activity

var a1 = 0
var a2 = 1
