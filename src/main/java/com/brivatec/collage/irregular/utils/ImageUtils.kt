/*
 * Converts dp to pixels by display density, and builds the cover-and-centre matrix that cells use
 * to fit their photos.
 */
package com.brivatec.collage.irregular.utils

import android.content.Context
import android.graphics.Matrix

object ImageUtils {
    @JvmStatic
    fun pxFromDp(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    /** Scales the image to cover the view and centres it. */
    @JvmStatic
    fun createMatrixToDrawImageInCenterView(
        viewWidth: Float,
        viewHeight: Float,
        imageWidth: Float,
        imageHeight: Float
    ): Matrix {
        val matrix = Matrix()
        // A zero or negative image size returns an identity matrix instead of dividing by zero.
        if (imageWidth <= 0f || imageHeight <= 0f) return matrix
        val scale = maxOf(viewWidth / imageWidth, viewHeight / imageHeight)
        matrix.postScale(scale, scale)
        // The overflow splits evenly on both sides, so each shift is zero or negative.
        matrix.postTranslate((viewWidth - imageWidth * scale) / 2f, (viewHeight - imageHeight * scale) / 2f)
        return matrix
    }
}
