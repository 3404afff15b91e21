/*
 * Package-level Int constant 1001, exposed to Java through the class HomeFragmentKt.
 */
@file:JvmName("HomeFragmentKt")

package com.hf.lockapp.view.fragment

const val WR_STORAGE = 1001
