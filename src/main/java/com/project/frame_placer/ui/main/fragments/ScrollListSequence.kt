/*
 * Waits 200 ms, animates the list to item 10, waits 200 ms, then scrolls back to 0.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.delay

suspend fun scrollListSequence(state: LazyListState) {
    delay(200)
    state.animateScrollToItem(10)
    delay(200)
    state.animateScrollToItem(0)
}
