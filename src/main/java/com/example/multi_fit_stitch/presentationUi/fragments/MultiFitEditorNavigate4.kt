/*
 * Opens the multi-fit gallery from the editor through its navigation controller, passing true and
 * the background-gallery result value as the direction's arguments.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import androidx.navigation.fragment.findNavController
import com.project.common.enum_classes.BgResultEnum

internal class MultiFitEditorNavigate4(
    private val editor: MultiFitEditor
) : Function0<Unit> {
    override fun invoke() {
        val action = MultiFitEditorDirections.actionMultiFitEditorToNewMultiFitGallery(true, BgResultEnum.BACKGROUND_GALLERY.value)
        editor.findNavController().navigate(action)
    }
}
