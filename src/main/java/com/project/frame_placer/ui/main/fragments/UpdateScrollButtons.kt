/*
 * Shows each arrow button only while the list can scroll in its direction; otherwise GONE removes
 * it from the layout entirely.
 */
package com.project.frame_placer.ui.main.fragments

import android.view.View
import androidx.compose.foundation.lazy.LazyListState

internal suspend fun updateScrollButtons(
    state:LazyListState,
    editor: FrameEditor
){
    if (state.canScrollForward)
        editor.binding.moveForward.visibility = View.VISIBLE else
            editor.binding.moveForward.visibility = View.GONE

    if (state.canScrollBackward)
        editor.binding.moveBack.visibility = View.VISIBLE else
            editor.binding.moveBack.visibility = View.GONE
}
