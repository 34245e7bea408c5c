/*
 * Implements () -> Unit so an instance can be passed where a plain callback is expected. Invoking
 * it records the gallery_frame "next" event, then asks Utils.navigateFragment to follow the
 * gallery-to-frame-editor action.
 */
package com.project.frame_placer.ui.main.fragments

import androidx.navigation.ActionOnlyNavDirections
import com.project.frame_placer.utils.Utils
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.eventForGalleryAndEditor

internal class NavigateToFrameEditorAlt(private val editor: GalleryAndPreEditor) : () -> Unit {
    override fun invoke() {
        eventForGalleryAndEditor("gallery_frame", "next", false)
        Utils.navigateFragment(
            editor.mActivity,
            ActionOnlyNavDirections(R.id.action_galleryAndPreEditor_to_frameEditor),
            R.id.galleryAndPreEditor
        )
    }
}
