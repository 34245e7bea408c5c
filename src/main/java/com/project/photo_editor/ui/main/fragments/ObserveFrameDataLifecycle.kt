/*
 * Starts collecting the frame editor's view-state flow and feeds each state to observeData while
 * the fragment's view is resumed.
 */
package com.project.photo_editor.ui.main.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.launch

suspend fun observeFrameDataLifecycle(editor: PhotoEditor) {
    when (editor) {
        is PhotoEditor -> {
            editor.viewLifecycleOwner.lifecycleScope.launch {
                // Collection stops whenever the view leaves RESUMED and restarts from the flow on
                // each return. It runs in the view's lifecycle scope, so it ends with the view.
                editor.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // Up to 1000 states wait while observeData is busy. Past that the oldest are
                    // dropped, so the emitter never suspends.
                    editor.frameEditorViewModel.state.buffer(
                        1000,
                        BufferOverflow.DROP_OLDEST
                    ).collect { state ->
                        observeData(editor, state)
                    }
                }
            }
        }
    }
}
