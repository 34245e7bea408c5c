/*
 * Sets the view model's state to an error carrying the localized corrupt-image text, without
 * touching save state or the RAM monitoring job.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import com.project.blend_effect.ui.main.viewstate.FrameViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

private class ReportCorruptImageSecond(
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
