/*
 * Takes the context and final bitmap from the save intent and copies the blend result into the
 * data directory on the IO dispatcher.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.viewModelScope
import com.project.blend_effect.ui.main.intent.BlendIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun BlendEffectViewModel.saveBgRemovedImage(intent: BlendIntent.SaveBgRemovedImageWithEffect) {
    val context: Context = intent.context
    val bitmap: Bitmap = intent.finalOutput
    // The job is stored in blendImageSaveJob.
    blendImageSaveJob = viewModelScope.launch(Dispatchers.IO) {
        copyIntoDataDirBlendResult(context, bitmap)
    }
}
