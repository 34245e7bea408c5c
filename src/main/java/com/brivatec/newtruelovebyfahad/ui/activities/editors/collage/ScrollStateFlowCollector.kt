/*
 * Passes each value of ScrollInProgressQuery, re-read on snapshot changes, to
 * ScrollButtonCollector until cancelled.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import androidx.compose.runtime.snapshotFlow

internal class ScrollStateFlowCollector(private val activity: CollageEditorActivity) {

    suspend fun run() {
        snapshotFlow { ScrollInProgressQuery(activity)() }
            .collect(ScrollButtonCollector(activity, 0))
    }
}
