/*
 * Runs the frame state collection each time the editor's view lifecycle reaches RESUMED and
 * cancels it when the lifecycle drops below that state.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class RepeatOnResumedObserver(private val editor: FrameEditor) {
    suspend fun observe() {
        editor.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            FrameStateCollection(editor).collect()
        }

    }
}
