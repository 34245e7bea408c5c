/*
 * Draws the source through a matrix that scales R, G and B by 1.09 into a new bitmap, stores it on
 * the view model, and launches background removal on the IO dispatcher. It calls
 * updateCounterAndViewState between stages.
 */
package com.project.blend_effect.ui.main.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

internal class EnhanceImageBackgroundBlock(
    private val context: Context,
    private val originalBitmap: Bitmap,
    private val model: BlendEffectViewModel,
) {
    operator fun invoke() {
        model.updateCounterAndViewState()
        // Create a new bitmap for the enhanced image
        val enhancedBitmap = Bitmap.createBitmap(
           originalBitmap.width,
           originalBitmap.height,
            Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(enhancedBitmap)
        val paint = Paint()

        // Create a ColorMatrix for enhancement (contrast/brightness)
        val colorMatrix = ColorMatrix(
            floatArrayOf(
                1.09f, 0f, 0f, 0f, 0f,   // Red
                0f, 1.09f, 0f, 0f, 0f,   // Green
                0f, 0f, 1.09f, 0f, 0f,   // Blue
                0f, 0f, 0f, 1f, 0f    // Alpha
            )
        )

        paint.colorFilter = ColorMatrixColorFilter(colorMatrix)

        model.updateCounterAndViewState()

        canvas.drawBitmap(originalBitmap, 0f, 0f, paint)

        // Only an existing but inactive bgRemoverJob stops here. A null job passes the check,
        // though the launch below is then skipped.
        if(model.bgRemoverJob?.isActive == false){
            return
        }


        // Stored before the launch, so the bitmap is already set on the model when
        // removeBackground is called with that model.
        model.imageBgRemovedBitmap = enhancedBitmap
        model.updateCounterAndViewState()
        model.bgRemoverJob?.launch(Dispatchers.IO) {
            removeBackground(context = context, model = model)
        }
    }
}
