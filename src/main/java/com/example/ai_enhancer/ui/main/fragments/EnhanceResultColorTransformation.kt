/*
 * Applies a fixed colour matrix to an image loaded through Glide and draws the source onto a new
 * bitmap of the same width, height and config. The disk cache key is one constant string, so every
 * instance shares it.
 */
package com.example.ai_enhancer.ui.main.fragments

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class EnhanceResultColorTransformation(private val enhanceResult: EnhanceResult) : BitmapTransformation() {
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // Slight contrast boost with a small brightness offset
        val colorMatrix = ColorMatrix(
            floatArrayOf(
                1.0812f, 0.0212f, 0.0212f, 0f, -3.81f,
                0.0212f, 1.0812f, 0.0212f, 0f, -3.81f,
                0.0212f, 0.0212f, 1.0812f, 0f, -3.81f,
                0f, 0f, 0f, 1f, 0f
            )
        )

        // Per channel the output is 1.0812 × itself + 0.0212 × each other channel − 3.81, so a
        // grey of 128 becomes about 140; alpha is kept as it is.
        val paint = Paint()
        paint.colorFilter = ColorMatrixColorFilter(colorMatrix)

        val bitmap = Bitmap.createBitmap(toTransform.width, toTransform.height, toTransform.config)
        Canvas(bitmap).drawBitmap(toTransform, 0f, 0f, paint)

        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("color_matrix_transform".toByteArray())
    }
}
