/*
 * Page keys for UnlockwayAdapter: GesFragment is at 0 and DigFragment is at 1.
 */
@file:JvmName("UnlockwayAdapterKt")

package com.hf.lockapp.adapter

const val GES_INDEX = 0

const val DIG_INDEX = 1
