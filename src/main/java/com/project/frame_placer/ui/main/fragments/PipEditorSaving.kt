/*
 * Collects each picture slot's size, position, rotation, drawable, matrix, color filter and a
 * snapshot of swipeToRefresh into SavingModel records. Then, on the main thread, it wraps them
 * with the masked and cut bitmaps, the dot7 alpha and two overlay drawables into a
 * SaveIntent.SavingPip and sends it through the view model's saveIntent.
 */
package com.project.frame_placer.ui.main.fragments

import android.content.ContextWrapper
import android.graphics.Bitmap
import androidx.core.view.drawToBitmap
import com.project.common.model.SavingModel
import com.project.frame_placer.ui.custom_views.ZoomableImageView
import com.project.frame_placer.ui.main.intent.SaveIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.roundToInt

suspend fun PipEditor.savePips() {

    val imageModelList = arrayListOf<SavingModel>()
    // Every entry of imageViewsList must be a ZoomableImageView, because the cast below throws
    // otherwise.
    imageViewsList.forEachIndexed { index, view ->

        view as ZoomableImageView

        // This is the slot size in output pixels: a savingWidth of 1080 at a percentWidth of 0.5
        // gives 540.
        val imageWidth = frameEditorViewModel.savingWidth * view.percentWidth
        val imageHeight = frameEditorViewModel.savingHeight * view.percentHeight

        // Only views that have a matching imageEnhancedPath entry are saved and extra views are
        // skipped, so the model list can be shorter than imageViewsList.
        if (index < frameEditorViewModel.imageEnhancedPath.size && index >= 0) {
            val percentWidth = view.percentWidth
            val percentHeight = view.percentHeight
            val percentX = view.percentX
            val percentY = view.percentY
            val rotation = view.rotation
            val background = view.drawable
            val values = FloatArray(9)
            view.imageMatrix.getValues(values)
            // The nine matrix values are read first, then passed to getCroppedMatrixValues with
            // the slot size rounded to whole pixels, so 540.4 becomes 540.
            view.getCroppedMatrixValues(values, imageWidth.roundToInt(), imageHeight.roundToInt())
            val colorFilter = view.colorFilter
            // drawToBitmap requires swipeToRefresh to be laid out and throws otherwise.
            val stickerBitmap = binding.swipeToRefresh.drawToBitmap(Bitmap.Config.ARGB_8888)
            val imageModel = SavingModel(
                percentWidth,
                percentHeight,
                percentX,
                percentY,
                rotation,
                background,
                values,
                colorFilter,
                stickerBitmap,
            )
            imageModelList.add(imageModel)
        }
    }

    withContext(Dispatchers.Main) {
        context?.let {
            // Nothing is built or sent unless context, maskedBitmap and cutBitmap are all
            // non-null, and the context must be a ContextWrapper or the cast throws.
            val saveIntent = maskedBitmap?.let { it1 ->
                cutBitmap?.let { it2 ->
                    SaveIntent.SavingPip(
                        it as ContextWrapper,
                        imageModelList,
                        it1,
                        it2,
                        binding.dot7.alpha,
                        binding.dot3.drawable,
                        binding.dot7.drawable,
                    )
                }
            }
            saveIntent?.let { it2 -> frameEditorViewModel.saveIntent?.let { it1 -> it1.send(it2) } }
        }
    }
}
