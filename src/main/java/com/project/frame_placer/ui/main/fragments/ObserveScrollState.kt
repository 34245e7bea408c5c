/*
 * Collects the editor's scrollState through a snapshot flow and updates the scroll buttons for
 * each non-null state, suspending until the calling coroutine is cancelled.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.compose.runtime.snapshotFlow

internal suspend fun observeScrollState(
    editor: FrameEditor
){
    val scrollFlow = snapshotFlow { editor.scrollState }
    scrollFlow.collect { state ->
        state?.let { updateScrollButtons(it, editor) }
    }
}
