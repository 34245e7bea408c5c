package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.project.blend_effect.ui.main.intent.BlendIntent
import com.project.blend_effect.ui.main.viewstate.FrameViewState
import com.project.blend_effect.utils.Utils
import com.project.common.utils.getBitmapWithGlideCache
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The photo is ready (imageBgRemovedBitmap: background removed when the frame asks, enhanced):
 * it is placed on the frame's canvas (the frame's own size) at the frame's first placement and
 * blended with the frame's files on a new applyBlendJob. A frame with a clip goes through
 * ApplyMaskEffectOnUserImage (background, photo clipped, clip overlay, full-canvas effect); one
 * without goes through the foreground (photo, foreground over it, overlay).
 */
internal fun removeBackground(context: Context, model: BlendEffectViewModel) {
    val placement = model.imgAttributeList.firstOrNull()
    if (placement == null || model.originalWidth <= 0 || model.originalHeight <= 0 ||
        placement.width.roundToInt() <= 0 || placement.height.roundToInt() <= 0
    ) {
        model.updateErrorForBgRemove()
        return
    }
    model.currentWidth = model.originalWidth
    model.currentHeight = model.originalHeight
    val image = FrameViewState.UpdateImage(
        placement.x, placement.y, placement.width.roundToInt(), placement.height.roundToInt()
    )
    model.applyBlendJob = model.workScope()
    if (model.isBlendClip) {
        ApplyMaskEffectOnUserImage(model, context, image).run()
    } else {
        applyForegroundOnUserImage(context, model, image)
    }
}

/**
 * The foreground way: the photo is drawn into its placement (grey when the frame says so), the
 * background loaded only as the size the foreground's files were made for; FgBitmapCallback
 * then lays the foreground and the overlay over it.
 */
private fun applyForegroundOnUserImage(context: Context, model: BlendEffectViewModel, image: FrameViewState.UpdateImage) {
    model.updateCounterAndViewState()
    if (model.ramMonitoringJob?.isActive != true) {
        model.startMonitoringRAM(context)
    }
    getBitmapWithGlideCache(context, model.bgPath, Pair(model.currentWidth, model.currentHeight)) { sizeReference ->
        val userImage = model.imageBgRemovedBitmap
        if (sizeReference == null || userImage == null) {
            model.updateErrorForBgRemove()
            return@getBitmapWithGlideCache
        }
        model.updateCounterAndViewState()
        val job = model.applyBlendJob?.launch(Dispatchers.IO) {
            val matrix = Utils.calculateAdjustViewBoundScaleMatrix(
                Pair(image.width, image.height), userImage.width, userImage.height
            )
            val placed = Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
            val paint = if (model.isUserImgBlack) {
                Paint().apply { colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) }) }
            } else null
            Canvas(placed).drawBitmap(userImage, matrix, paint)
            getBitmapWithGlideCache(
                context, model.filePath, Pair(model.currentWidth, model.currentHeight),
                FgBitmapCallback(context, placed, sizeReference, matrix, model, image)
            )
        }
        if (job == null) {
            model.updateErrorForBgRemove()
        }
    }
}

/**
 * Enhances the photo whose background was removed (server or on-device) and crops it to its
 * visible part; the result goes on to removeBackground. The on-device result is the app's own
 * bitmap and is recycled once used; the server's comes from Glide's pool and is left alone.
 */
internal fun kotlinx.coroutines.CoroutineScope.enhanceAndRemoveTransparency(
    bitmap: Bitmap,
    isBgRemoveWithHuawei: Boolean,
    model: BlendEffectViewModel,
    context: Context
) {
    EnhanceAndRemoveTransparencyBlock(bitmap, isBgRemoveWithHuawei, model, context)(this)
}

/** Without a connection the background is removed on the device (Huawei segmentation). */
internal fun BlendEffectViewModel.removeBgWithHuawei(context: Context) {
    val path = imageEnhancedPath.firstOrNull()?.croppedPath
    if (path.isNullOrBlank()) {
        updateErrorForBgRemove()
        return
    }
    Utils.decodeBitmapUsingGlide(path, context, RemoveBgWithHuaweiCallback(this, context))
}

/** The blend is drawn: it is handed on to be stored and shown. */
internal suspend fun saveBitmap(context: Context, model: BlendEffectViewModel, bitmap: Bitmap) {
    model.updateCounterAndViewState()
    model.ramMonitoringJob?.cancel()
    model.blendIntent?.send(BlendIntent.SaveBgRemovedImageWithEffect(context, bitmap))
}
