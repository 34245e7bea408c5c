/*
 * When given true, marks the watermark as removed in the view model and hides the shimmer. When
 * given false, it changes nothing.
 */
package com.project.blend_effect.ui.main.fragments

import android.view.View

internal class ObserveFrameDataWaterMarkHider(private val editor: BlendEditor) :
    (Boolean) -> Unit {
    override fun invoke(hideWaterMark: Boolean) {
        if (hideWaterMark) {
            editor.frameEditorViewModel.removeWaterMark = true
            editor.binding.shimmerView.visibility = View.GONE
        }
    }
}
