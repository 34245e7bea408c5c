/*
 * Publishes an error state holding the localized corrupt-image message to the view model; save
 * state and RAM monitoring are left unchanged here.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import com.project.blend_effect.ui.main.viewstate.FrameViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

private class ReportCorruptImageFirst(
    private val model: BlendEffectViewModel,
    private val context: Context,
) {
    fun run() {
        model._state.value =
            FrameViewState.Error(
                context.getString(R.string.image_is_corrupt)
            )
    }
}
