package com.example.multi_fit_stitch.presentationUi.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The picture of a multi-fit page, drawn over the page's BackgroundView: it shows the photo
 * (setImage), its filter and adjustment matrix (applyFilter), and reports the colour picked on it
 * to the listener while picking is enabled (the background's eye dropper).
 */
class ForegroundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    /** Told about a colour picked on the picture. */
    interface OnColorPickedListener {
        fun onColorPicked(color: Int) {}
    }

    private var onColorPickedListener: OnColorPickedListener? = null

    var isColorPickingEnabled = false

    fun setOnColorPickedListener(listener: OnColorPickedListener) {
        onColorPickedListener = listener
    }

    fun setImage(bitmap: Bitmap) {
        setImageBitmap(bitmap)
    }

    fun applyFilter(matrix: ColorMatrix) {
        colorFilter = ColorMatrixColorFilter(matrix)
    }
}
