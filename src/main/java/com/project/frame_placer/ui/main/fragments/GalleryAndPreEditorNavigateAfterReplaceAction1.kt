/*
 * Posts a result under "requestKey", then pops this editor off the navigation back stack.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController

class GalleryAndPreEditorNavigateAfterReplaceAction1(private val editor: GalleryAndPreEditor) :
    () -> Unit {

    override fun invoke() {
        // With selection true the bundle holds replace=true, otherwise refresh=true; either way
        // configChanges travels under "configChange".
        if (editor.selection) editor.setFragmentResult(
            "requestKey", bundleOf(
                "replace" to true,
                "configChange" to editor.configChanges
            )
        )
        else editor.setFragmentResult(
            "requestKey", bundleOf(
                "refresh" to true, "configChange" to editor.configChanges
            )
        )
        // The result is set before popping, so it is already stored when the editor leaves the
        // stack.
        editor.findNavController().popBackStack()
    }
}
