/*
 * Page indices that MainPagerAdapter uses as keys: home is 0, directory is 1.
 */
@file:JvmName("MainPagerAdapterKt")

package com.hf.lockapp.adapter

const val CONCERN_PAGE_INDEX = 0

const val DIR_PAGE_INDEX = 1
