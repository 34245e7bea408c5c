package com.example.multi_fit_stitch.presentationUi.fragments

import androidx.compose.foundation.lazy.LazyListState

import kotlinx.coroutines.delay

/**
 * Waits 200 ms, scrolls to item 10, waits again, then returns to item 0.
 */
suspend fun scrollToEnds(listState: LazyListState) {
    delay(200)

    // Scroll to item 10
    listState.animateScrollToItem(10)


    // Scroll back to the first item (index 0)
    delay(200)
    listState.animateScrollToItem(0)
}
