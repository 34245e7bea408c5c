/*
 * Third discard callback, identical in effect to the other two: it logs back, empties
 * imageEnhancedPath and navigates to the gallery in place of the editor.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import androidx.navigation.fragment.findNavController
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.enum_classes.BgResultEnum
import com.project.common.utils.eventForGalleryAndEditor

class DiscardNavigateAction3(private val editor: MultiFitEditor) : () -> Unit {
    override fun invoke() {
        // runCatching keeps any failure inside this callback. Steps before the failing one, such
        // as clear, still take effect.
        kotlin.runCatching {
            eventForGalleryAndEditor("multi_fit_editor", "back", false)
            // Discard clears the picked images before leaving: no page of the discarded edit stays.
            editor.multiFitEditorViewModel.imageEnhancedPath.clear()
            val action = MultiFitEditorDirections.actionMultiFitEditorToNewMultiFitGallery(false, BgResultEnum.ADD_BUTTON.value, true)
            val options = androidx.navigation.NavOptions.Builder()
                .setPopUpTo(R.id.multiFitEditor, true)
                .build()
            editor.findNavController().navigate(action, options)
        }
    }
}
