package com.example.multi_fit_stitch.presentationUi.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Each observer gets its own child coroutine, so one suspended collector never blocks the others.
 */
suspend fun CoroutineScope.observeViewModelChildren(editor: MultiFitEditor) {
    launch { editor.observeEditorSetup() }
    launch { editor.observeEditorEvents() }
    launch { editor.observeEditorTicks() }
    launch {
        editor.observeEditorAdjustments()
    }

    launch { editor.observeRatiosState() }
    launch { editor.observeRatiosValue() }

    launch { editor.observeBackgroundState() }
}
