package com.project.crop.ui.main.custom_views.imagecrop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * The crop screen's picture: a frame of a fixed aspect ratio sits in the middle of the view, and
 * the picture under it is dragged and pinched (it always covers the frame, so the crop never
 * reaches past the picture's edge). [getCroppedImage] returns the part inside the frame.
 */
class ImageCropView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var bitmap: Bitmap? = null
    private var aspectX = 1
    private var aspectY = 1

    /** The frame, in view coordinates (in bitmap coordinates until the view has a size). */
    private val cropRect = RectF()
    private val imageMatrix = Matrix()
    private var minScale = 1f

    private val density = resources.displayMetrics.density
    private val margin = 16 * density
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val shadePaint = Paint().apply { color = Color.argb(160, 0, 0, 0) }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * density
    }
    private val gridPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.argb(128, 255, 255, 255)
        strokeWidth = density
    }

    private var lastX = 0f
    private var lastY = 0f
    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            imageMatrix.postScale(detector.scaleFactor, detector.scaleFactor, detector.focusX, detector.focusY)
            keepCovered()
            invalidate()
            return true
        }
    })

    /** Shows [bitmap] filling the frame, centred. */
    fun setImageBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
        placeFrame()
        invalidate()
    }

    /** The frame takes the proportions [x]:[y]; the picture is placed anew under it. */
    fun setAspectRatio(x: Int, y: Int) {
        if (x <= 0 || y <= 0) return
        aspectX = x
        aspectY = y
        placeFrame()
        invalidate()
    }

    /** The part of the picture inside the frame, at the picture's own resolution. */
    fun getCroppedImage(): Bitmap? {
        val source = bitmap ?: return null
        if (cropRect.isEmpty) placeFrame()
        val inverse = Matrix()
        if (!imageMatrix.invert(inverse)) return null
        val area = RectF(cropRect)
        inverse.mapRect(area)
        val left = area.left.roundToInt().coerceIn(0, source.width - 1)
        val top = area.top.roundToInt().coerceIn(0, source.height - 1)
        val right = area.right.roundToInt().coerceIn(left + 1, source.width)
        val bottom = area.bottom.roundToInt().coerceIn(top + 1, source.height)
        return Bitmap.createBitmap(source, left, top, right - left, bottom - top)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        placeFrame()
    }

    /**
     * The largest frame of the ratio that fits the view less its margin (the picture itself
     * while the view has no size), and the picture scaled to cover it, centred.
     */
    private fun placeFrame() {
        val source = bitmap ?: return
        val laidOut = width > 0 && height > 0
        val areaWidth = if (laidOut) width - 2 * margin else source.width.toFloat()
        val areaHeight = if (laidOut) height - 2 * margin else source.height.toFloat()
        if (areaWidth <= 0 || areaHeight <= 0) return
        val frameWidth: Float
        val frameHeight: Float
        if (areaWidth * aspectY > areaHeight * aspectX) {
            frameHeight = areaHeight
            frameWidth = areaHeight * aspectX / aspectY
        } else {
            frameWidth = areaWidth
            frameHeight = areaWidth * aspectY / aspectX
        }
        val centreX = if (laidOut) width / 2f else source.width / 2f
        val centreY = if (laidOut) height / 2f else source.height / 2f
        cropRect.set(
            centreX - frameWidth / 2, centreY - frameHeight / 2,
            centreX + frameWidth / 2, centreY + frameHeight / 2
        )
        minScale = max(frameWidth / source.width, frameHeight / source.height)
        imageMatrix.setScale(minScale, minScale)
        imageMatrix.postTranslate(centreX - source.width * minScale / 2, centreY - source.height * minScale / 2)
    }

    /** No smaller than covering the frame, and no gap between the frame and the picture's edge. */
    private fun keepCovered() {
        val source = bitmap ?: return
        val values = FloatArray(9)
        imageMatrix.getValues(values)
        val scale = values[Matrix.MSCALE_X]
        if (scale < minScale) {
            imageMatrix.postScale(minScale / scale, minScale / scale, cropRect.centerX(), cropRect.centerY())
        }
        val shown = RectF(0f, 0f, source.width.toFloat(), source.height.toFloat())
        imageMatrix.mapRect(shown)
        val dx = when {
            shown.left > cropRect.left -> cropRect.left - shown.left
            shown.right < cropRect.right -> cropRect.right - shown.right
            else -> 0f
        }
        val dy = when {
            shown.top > cropRect.top -> cropRect.top - shown.top
            shown.bottom < cropRect.bottom -> cropRect.bottom - shown.bottom
            else -> 0f
        }
        imageMatrix.postTranslate(dx, dy)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (bitmap == null) return false
        scaleDetector.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> if (!scaleDetector.isInProgress && event.pointerCount == 1) {
                imageMatrix.postTranslate(event.x - lastX, event.y - lastY)
                keepCovered()
                invalidate()
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_POINTER_UP -> {
                // The finger that stays down carries the drag on.
                val stays = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(stays)
                lastY = event.getY(stays)
            }
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val source = bitmap ?: return
        canvas.drawBitmap(source, imageMatrix, bitmapPaint)
        val w = width.toFloat()
        val h = height.toFloat()
        canvas.drawRect(0f, 0f, w, cropRect.top, shadePaint)
        canvas.drawRect(0f, cropRect.bottom, w, h, shadePaint)
        canvas.drawRect(0f, cropRect.top, cropRect.left, cropRect.bottom, shadePaint)
        canvas.drawRect(cropRect.right, cropRect.top, w, cropRect.bottom, shadePaint)
        for (i in 1..2) {
            val x = cropRect.left + cropRect.width() * i / 3
            val y = cropRect.top + cropRect.height() * i / 3
            canvas.drawLine(x, cropRect.top, x, cropRect.bottom, gridPaint)
            canvas.drawLine(cropRect.left, y, cropRect.right, y, gridPaint)
        }
        canvas.drawRect(cropRect, framePaint)
    }
}
