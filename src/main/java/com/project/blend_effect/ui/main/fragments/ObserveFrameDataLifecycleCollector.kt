/*
 * Runs the frame-state collection only while the editor's view lifecycle is at least RESUMED.
 */
package com.project.blend_effect.ui.main.fragments

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

@RequiresApi(Build.VERSION_CODES.TIRAMISU)
internal class ObserveFrameDataLifecycleCollector(private val editor: BlendEditor) {

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    suspend operator fun invoke() {
        // repeatOnLifecycle cancels the collection when the view drops below RESUMED. It starts a
        // fresh one, with a new buffer and emitter, each time the view returns.
        editor.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ObserveFrameDataFlowCollector(editor).invoke()
        }
    }

}
