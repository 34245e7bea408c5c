/*
 * Add-image callback: opens the gallery while the image count is low enough and otherwise shows a
 * maximum-images toast.
 */
package com.example.multi_fit_stitch.presentationUi.fragments

import android.widget.Toast
import androidx.navigation.fragment.findNavController
import com.project.common.enum_classes.BgResultEnum
import com.normelia.collagemaker.photoeffects.photoeditor.R

class OpenGalleryAction(private val editor: MultiFitEditor) : () -> Unit {
    override fun invoke() {
        // The limit is inclusive. For example, 15 images still navigates and 16 shows the toast.
        if (editor.multiFitEditorViewModel.imageEnhancedPath.size <= 15) {
            // Navigation errors are swallowed, so a failed navigate leaves the editor showing with
            // no message.
            kotlin.runCatching {
                val action =
                    MultiFitEditorDirections.actionMultiFitEditorToNewMultiFitGallery(
                        true,
                        BgResultEnum.ADD_BUTTON.value
                    )
                editor
                    .findNavController()
                    .navigate(action)
            }
        } else {
            // The toast is skipped when the fragment has no activity.
            editor.activity?.let {
                Toast
                    .makeText(
                        it, it.getString(R.string.maximum_images_selected),
                        Toast.LENGTH_SHORT
                    ).show()
            }
        }
    }
}
