package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** What ScrollStateFlowCollector watches: whether the tool strip is scrolling (null without a strip). */
internal fun ScrollStateSnapshot(activity: CollageEditorActivity): Boolean? =
    activity.scrollState?.isScrollInProgress

/**
 * On each change of the strip's scrolling, the forward and back arrows show only while the strip
 * can scroll that way (ScrollButtonCollector's Boolean case).
 */
internal class ScrollStateCollect(private val activity: CollageEditorActivity) : FlowCollector<Boolean?> {
    override suspend fun emit(value: Boolean?) {
        if (value == null) return
        val state = activity.scrollState ?: return
        withContext(Dispatchers.Main) {
            val binding = activity._binding ?: return@withContext
            binding.moveForward.visibility = if (state.canScrollForward) View.VISIBLE else View.GONE
            binding.moveBack.visibility = if (state.canScrollBackward) View.VISIBLE else View.GONE
        }
    }
}
