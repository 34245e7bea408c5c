/*
 * Runs the fragment's collection jobs while its view is at least STARTED, cancelling them on stop
 * and relaunching them on each restart.
 */
package com.prilafen.stitch.presentationUi.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class RepeatOnLifecycleBlock(
    private val fragment: StitchEditorFragment
) {
    suspend fun run() {
        // Lifecycle block for managing UI updates
        fragment.viewLifecycleOwner.lifecycle
            .repeatOnLifecycle(Lifecycle.State.STARTED) {
                LifecycleJobs(fragment).run(this)
            }
    }
}
