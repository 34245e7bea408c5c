/*
 * Handles a fragment result bundle for StitchEditorFragment. It reads the replace, refresh and
 * configChange flags. Based on them it re-runs the fragment's observeViewModel and resets
 * currentFeature to NONE. On replace it also pushes the view model's imageEnhancedPath into the
 * adapter for the current orientation.
 */
package com.prilafen.stitch.presentationUi.fragments

import android.os.Bundle
import android.util.Log

import com.project.common.enum_classes.EditorBottomTypes

internal class SetFragmentListenerFromGalleryLambda(
    private val fragment: StitchEditorFragment
) : Function2<String, Bundle, Unit> {
    override operator fun invoke(requestKey: String, bundle: Bundle) {
        // getBoolean gives false for a missing key, so a bundle with none of the three flags
        // changes nothing.
        val shouldUpdate = bundle.getBoolean("replace")
        val refresh = bundle.getBoolean("refresh")
        val config = bundle.getBoolean("configChange", false)
        Log.d(
            "StitchEditorFragment",
            "setFragmentResultListener triggered - shouldUpdate: $shouldUpdate, refresh: $refresh, config: $config"
        )

        // A configuration change always re-observes first, whichever branch follows, and it also
        // keeps the refresh branch from running.
        if (config) {
            fragment.observeViewModel()
        }
        when {
            shouldUpdate -> {
                // Makes sure observeViewModel runs before the feature reset even when the config
                // block above did not call it.
                if (!config) {
                    fragment.observeViewModel()
                }
                fragment.currentFeature = EditorBottomTypes.NONE
                fragment.observeViewModel()
                val imageFileList = fragment.stitchEditorViewModel.imageEnhancedPath
                // Both adapters are nullable, so only the one already created for the current
                // orientation gets the list.
                if (fragment.stitchEditorViewModel.isHorizontalOrientation) {
                    fragment.stitchImageHorizontalAdapter?.addList(imageFileList)
                } else {
                    fragment.stitchImageVerticalAdapter?.addList(imageFileList)
                }
            }
            refresh && !config -> {
                fragment.currentFeature = EditorBottomTypes.NONE
                fragment.observeViewModel()
            }
        }
    }
}
