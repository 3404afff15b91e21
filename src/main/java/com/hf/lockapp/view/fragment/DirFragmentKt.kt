/*
 * Intent keys: each list is stored under IMAGE, VIDEO, AUDIO or FILE, inside a bundle keyed by the
 * matching B-prefixed name.
 */
@file:JvmName("DirFragmentKt")

package com.hf.lockapp.view.fragment

const val IMAGE = "image"
const val VIDEO = "video"
const val AUDIO = "audio"
const val FILE = "file"
const val BIMAGE = "b_image"
const val BVIDEO = "b_video"
const val BAUDIO = "b_audio"
const val BFILE = "b_file"
