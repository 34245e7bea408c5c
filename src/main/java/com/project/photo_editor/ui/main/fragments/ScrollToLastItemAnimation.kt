/*
 * Plays a one-time hint on the bottom list, jumping to its last item and scrolling back, guarded
 * by an editor flag.
 */
package com.project.photo_editor.ui.main.fragments

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

class ScrollToLastItemAnimation(
    private val editor: PhotoEditor,
    private val listState: LazyListState,
    private val list: List<*>
) {

    // On the first run only: jumps to the last item, then animates back to the first.
    suspend fun animate() {
        val lastItemIndex = list.size - 1

        if (!editor.firstTimeScrollAnimation) return

        listState.scrollToItem(lastItemIndex)

        delay(400)

        listState.animateScrollToItem(0)

        // The flag clears only after the scroll back ends, so a call made during the delay would
        // play the hint again.
        editor.firstTimeScrollAnimation = false
    }
}
