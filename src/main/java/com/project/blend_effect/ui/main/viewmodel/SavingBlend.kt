package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import com.project.blend_effect.ui.main.viewstate.SaveViewState
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.common.utils.getBitmapWithGlideCache
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.opencv.core.Size

/**
 * The save: the blended picture (framePath) is loaded at the saving size, and saveBlendedBitmap
 * (SavingBlendLambda2) draws overlayBitmap (the stickers and texts) and, for free users, the
 * watermark over it and writes it to the pictures folder. Progress goes in four steps.
 */
internal suspend fun BlendEffectViewModel.savingBlend(context: Context, overlayBitmap: Bitmap) {
    startMonitoringRAM(context)
    val width = savingWidth.toFloat()
    val height = savingHeight.toFloat()
    if (width <= 0f || height <= 0f || framePath.isEmpty()) {
        ramMonitoringJob?.cancel()
        withContext(Dispatchers.Main) {
            _saveState.value = SaveViewState.Error(context.getString(R.string.failed_to_save_image))
        }
        return
    }
    val total = 4
    val currentProgress = Ref.IntRef()
    getBitmapWithGlideCache(
        context,
        framePath,
        width.roundToInt() to height.roundToInt(),
        SavingBlendLambda2(
            this, width, height, currentProgress, overlayBitmap,
            Size(width.toDouble(), height.toDouble()), context, total
        )
    )
}
