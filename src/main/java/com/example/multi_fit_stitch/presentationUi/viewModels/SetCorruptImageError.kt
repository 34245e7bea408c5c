/*
 * Publishes an Error state carrying the localized corrupt-image message to the editor's state
 * flow.
 */
package com.example.multi_fit_stitch.presentationUi.viewModels

import android.content.Context
import com.project.common.states.MultiFitStitchViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

internal fun MultiFitEditorViewModel.setCorruptImageError(context: Context) {
    val message = context.getString(R.string.image_is_corrupt)
    _state.value = MultiFitStitchViewState.Error(message)
}
