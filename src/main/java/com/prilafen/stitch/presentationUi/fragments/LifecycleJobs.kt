/*
 * Starts three sibling coroutines in the given scope, one per view model stream, so they run
 * concurrently and are cancelled together with that scope.
 */
package com.prilafen.stitch.presentationUi.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LifecycleJobs(
    private val fragment: StitchEditorFragment
) {
    fun run(scope: CoroutineScope) {
        // State collection
        scope.launch { StateCollectionJob(fragment).run(this) }

        // Orientation collection
        scope.launch { OrientationCollectionJob(fragment).run() }

        // Focus position collection
        scope.launch { FocusPositionCollectionJob(fragment).run() }
    }
}
