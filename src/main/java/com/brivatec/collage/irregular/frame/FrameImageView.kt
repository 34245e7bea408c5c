/*
 * Draws one cell of an irregular collage. The bitmap from photoItem's path is clipped to a rounded
 * rectangle inset by space and drawn through mImageMatrix, and a border or selection outline is
 * stroked on the same path. Touches go to mTouchHandler, and a release selects the cell and
 * notifies the listener. viewWidth and viewHeight must be set before drawing.
 */
package com.brivatec.collage.irregular.frame

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.RelativeLayout
import com.brivatec.collage.irregular.model.PhotoItem
import com.brivatec.collage.irregular.multitouchhelpers.MultiTouchHandler
import com.brivatec.collage.irregular.utils.ImageDecoder

/**
 * One cell of an irregular collage: the photo of photoItem drawn through mImageMatrix, inset by
 * space, with rounded corners and an optional border.
 */
@SuppressLint("ViewConstructor", "AppCompatCustomView")
class FrameImageView(context: Context, val photoItem: PhotoItem) : ImageView(context) {
    interface OnImageClickListener {
        fun onImageClick(view: FrameImageView)
    }

    /**
     * Decoded once at construction; a failed decode leaves null, and the cell then draws only its
     * border.
     */
    var image: Bitmap? = runCatching { ImageDecoder.decodeFile(photoItem.imagePath) }.getOrNull()
    val imagePath: String get() = photoItem.imagePath
    var imageRotation = 0f
    var viewWidth = 0f
    var viewHeight = 0f
    var mOutputScale = 1f
    var space = 0f
    var corner = 0f
    val mImageMatrix = Matrix()
    /**
     * Not used for drawing here; the touch handler and the drop handler keep it in step with
     * mImageMatrix at the output scale.
     */
    val mScaleMatrix = Matrix()
    var mTouchHandler: MultiTouchHandler? = null
    var borderColor = Color.WHITE
    var borderAlpha = 255
    var borderSize = 0f
    private var colorFilterValue: ColorFilter? = null
    private var selected = false
    private var onImageClickListener: OnImageClickListener? = null
    private var originalLayoutParams: RelativeLayout.LayoutParams? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    fun setSpace(space: Float, corner: Float) {
        this.space = space
        this.corner = corner
        invalidate()
    }

    fun setOnImageClickListener(listener: OnImageClickListener) {
        onImageClickListener = listener
    }

    fun setOriginalLayoutParams(params: RelativeLayout.LayoutParams) {
        originalLayoutParams = params
    }

    fun setFilter(filter: ColorFilter?) {
        colorFilterValue = filter
        invalidate()
    }

    fun resetSelection() {
        selected = false
        invalidate()
    }

    /**
     * super.onDraw is not called, so ImageView's own drawable never shows. Example: viewWidth 300
     * and space 10 give a rectangle from 10 to 290.
     */
    override fun onDraw(canvas: Canvas) {
        val rect = RectF(space, space, viewWidth - space, viewHeight - space)
        val path = Path().apply { addRoundRect(rect, corner, corner, Path.Direction.CW) }
        image?.let { bitmap ->
            val save = canvas.save()
            canvas.clipPath(path)
            paint.colorFilter = colorFilterValue
            canvas.drawBitmap(bitmap, mImageMatrix, paint)
            // Restoring drops the clip, so the border stroke is not cut off.
            canvas.restoreToCount(save)
        }
        if (borderSize > 0f || selected) {
            borderPaint.color = if (selected) Color.parseColor("#3A55FF") else borderColor
            borderPaint.alpha = if (selected) 255 else borderAlpha
            // A selected cell's outline is at least 4 px wide: borderSize 2 draws 4, and
            // borderSize 8 draws 8.
            borderPaint.strokeWidth = if (selected) maxOf(borderSize, 4f) else borderSize
            canvas.drawPath(path, borderPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every event is consumed, so the cell gets the whole gesture. ACTION_UP selects it even
        // after a drag, and each event redraws so the pan shows.
        mTouchHandler?.touch(event)
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            selected = true
            onImageClickListener?.onImageClick(this)
        }
        invalidate()
        return true
    }
}
