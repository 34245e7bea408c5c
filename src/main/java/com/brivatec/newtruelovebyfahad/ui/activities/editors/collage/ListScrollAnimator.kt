package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.delay

/**
 * Handles the scroll animation of the feature bar.
 * Scrolls to item 10 and then back to the first item.
 */
internal class ListScrollAnimator(private val listState: LazyListState) {

    /**
     * Waits 200 ms before each scroll, so it takes 400 ms plus both animation times.
     */
    suspend fun run() {
        delay(200)
        listState.animateScrollToItem(10)
        delay(200)
        listState.animateScrollToItem(0)
    }
}
