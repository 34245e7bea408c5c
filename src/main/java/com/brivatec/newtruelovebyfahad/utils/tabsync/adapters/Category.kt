/*
 * Pairs a name with a mutable list of frame models, editable in place.
 */
package com.brivatec.newtruelovebyfahad.utils.tabsync.adapters

import androidx.annotation.Keep
import com.brivatec.newtruelovebyfahad.ui.fragments.home.adapter.FramesRV.FrameModel

@Keep
data class Category(
    val name: String,
    val items: MutableList<FrameModel>
)
