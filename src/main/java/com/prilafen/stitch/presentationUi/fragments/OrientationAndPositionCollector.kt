/*
 * Serves two view model streams with one collector, choosing the branch by the constructor's kind
 * rather than by the emitted value's type.
 */
package com.prilafen.stitch.presentationUi.fragments

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector

internal class OrientationAndPositionCollector(
    private val kind:Int,
    private val fragment:StitchEditorFragment
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Kind 0 expects a Boolean and writes it back to the view model before rebuilding the
        // adapter; any other kind expects an Int, and a mismatched value throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val orientation = value as Boolean
                Log.d("StitchEditorFragment", "observeViewModel: recyclerViewOrientation $orientation")
                fragment.stitchEditorViewModel.isHorizontalOrientation = orientation
                fragment.updateRecyclerViewAdapter(orientation)
            }

            else -> {
                val position = value as Int
                Log.d("StitchEditorFragment", "StateFlow Update: Focused Position = $position")
                fragment.selectedImgPosition = position
            }
        }
    }
}
