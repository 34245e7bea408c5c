/*
 * Sets the save state to an Error that carries the localized save-failure message.
 */
package com.example.ai_enhancer.ui.main.viewmodel

import android.content.Context
import com.example.ai_enhancer.ui.main.viewstate.SaveViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R

fun AiEnhancerViewModel.showSaveFailure(context: Context) {
    _saveState.value = SaveViewState.Error(context.getString(R.string.failed_to_save_image))
}
