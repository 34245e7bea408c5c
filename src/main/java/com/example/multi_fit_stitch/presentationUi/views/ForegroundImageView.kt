package com.example.multi_fit_stitch.presentationUi.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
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

    /** While picking is enabled a touch picks the photo's colour under the finger. */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isColorPickingEnabled) return super.onTouchEvent(event)
        val bitmap = (drawable as? BitmapDrawable)?.bitmap ?: return true
        val point = floatArrayOf(event.x - paddingLeft, event.y - paddingTop)
        Matrix().also { imageMatrix.invert(it) }.mapPoints(point)
        val x = point[0].toInt()
        val y = point[1].toInt()
        if (x in 0 until bitmap.width && y in 0 until bitmap.height) {
            onColorPickedListener?.onColorPicked(bitmap.getPixel(x, y))
        }
        return true
    }
}
