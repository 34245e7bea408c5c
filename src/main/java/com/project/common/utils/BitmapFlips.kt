package com.project.common.utils

import android.graphics.Bitmap
import android.graphics.Matrix

/** A copy of the bitmap mirrored left to right (the collage editor's horizontal flip). */
fun Bitmap.flipHorizontally(): Bitmap {
    val matrix = Matrix().apply { preScale(-1f, 1f, width / 2f, height / 2f) }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

/** A copy of the bitmap mirrored top to bottom (the collage editor's vertical flip). */
fun Bitmap.flipVertically(): Bitmap {
    val matrix = Matrix().apply { preScale(1f, -1f, width / 2f, height / 2f) }
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}
