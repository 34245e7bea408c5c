/*
 * Applies a Boolean pro-status update: on true it hides the pro banner and watermark, sets the
 * view model's removeWaterMark flag, clears showProLayout and isPaid, and strips pro tags from the
 * active panel; false changes nothing.
 */
package com.project.frame_placer.ui.main.fragments

import android.view.View

import androidx.core.view.isVisible

import com.project.common.enum_classes.EditorBottomTypes

internal class ProStateHandler(private val editor: FrameEditor) : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        if (it) {
            // Read before the banner is hidden on the next line, because the tag removal below
            // depends on whether it had been shown.
            val isFeatureBannerVisible = editor._binding!!.proLayout.isVisible
            editor._binding!!.proLayout.isVisible = false
            editor.frameEditorViewModel.removeWaterMark = true
            editor._binding!!.waterMarkLayout.visibility = View.GONE
            editor.showProLayout = false
            editor.isPaid = false
            when (editor.currentFeature) {
                EditorBottomTypes.FILTERS -> if (isFeatureBannerVisible) editor.filterViewModel.removeProTags()
                EditorBottomTypes.FRAME -> if (isFeatureBannerVisible) editor.framesViewModel.removeProTags()
                else -> {}
            }
        }
    }
}
