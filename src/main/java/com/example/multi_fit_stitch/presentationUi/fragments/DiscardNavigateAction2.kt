package com.example.multi_fit_stitch.presentationUi.fragments

import androidx.navigation.fragment.findNavController
import com.chartboost.sdk.impl.be
import com.chartboost.sdk.impl.w1
import com.normelia.collagemaker.photoeffects.photoeditor.R

class DiscardNavigateAction2(private val editor: MultiFitEditor) : () -> Unit {
    override fun invoke() {
        // Any failure, e.g. findNavController throwing when detached, is swallowed silently.
        kotlin.runCatching {
            w1.eventForGalleryAndEditor("multi_fit_editor", "back", false)
            val action = be.actionMultiFitEditorToNewMultiFitGallery(false, null, true)
            // Inclusive popUpTo removes the editor from the back stack.
            val options = androidx.navigation.NavOptions.Builder()
                .setPopUpTo(R.id.multiFitEditor, true)
                .build()
            editor.findNavController().navigate(action, options)
        }
    }
}
