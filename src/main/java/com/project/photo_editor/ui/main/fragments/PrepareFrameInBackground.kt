package com.project.photo_editor.ui.main.fragments

import android.graphics.Matrix
import androidx.lifecycle.LifecycleCoroutineScope
import com.project.common.db_table.FrameChildImagesModel
import com.project.frame_placer.ui.custom_views.ZoomableImageView

/**
 * The background half of prepareFrameChange: the draft's placement of the photo goes on fgImage
 * (setImageMatrixFromDraft reads it once the photo is laid out), then the photo is loaded
 * (loadFrameImage). Nothing is loaded once the fragment has no context.
 */
internal suspend fun PhotoEditor.prepareFrameInBackground(
    parent: LifecycleCoroutineScope,
    model: FrameChildImagesModel,
) {
    (_binding?.fgImage as ZoomableImageView?)?.apply {
        imgPerScaleX = model.imgPerScaleX
        imgPerScaleY = model.imgPerScaleY
        imgPerSkewX = model.imgPerSkewX
        imgPerSkewY = model.imgPerSkewY
        percentageX = model.cropPercentX
        percentageY = model.cropPercentY
        draftImageMatrix = model.imagePosValue.takeIf { it.size == 9 }?.let { Matrix().apply { setValues(it) } }
    }
    context?.let { loadFrameImage(it, model) }
}
