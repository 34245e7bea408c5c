/*
 * Saves the blend result once per entry in the view model's enhanced-path list, stores each
 * returned path as that entry's croppedPath, then runs CopyBlendResultStep on the main dispatcher.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CopyIntoDataDirBlendResultBlock(
    private val context: Context,
    private val blendResultImage: Bitmap,
    private val model: BlendEffectViewModel,
) {
    suspend operator fun invoke() {
        // The copy fixes the loop count, and the size check keeps writes in bounds if the live
        // list shrinks meanwhile.
        val imageCopy = ArrayList(model.imageEnhancedPath)
        for (index in imageCopy.indices) {
            val path = model.storeImage(context, blendResultImage)
            if (model.imageEnhancedPath.size > index) {
                model.imageEnhancedPath[index].croppedPath = path ?: ""
            }
            withContext(Dispatchers.Main) {
                CopyBlendResultStep(
                    blendResultFile = path,
                    model = model,
                    bitmap = blendResultImage
                )()
            }
        }
    }
}
