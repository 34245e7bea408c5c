/*
 * Draws a degree ruler that scrolls under a fixed centre line and turns sideways drags into a
 * value clamped to the range. onDraw puts each whole degree at its distance from the current value
 * times the gap, and onTouchEvent moves the value by the drag distance divided by that gap, so the
 * ticks follow the finger; setCurrentValue clamps too but does not call the listener.
 */
package com.project.crop.ui.main.custom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The rotate panel's ruler: ticks one degree apart from [minValue] to [maxValue], the current
 * value under a centre mark. Dragging sideways moves the ruler and reports the new value.
 */
class RuleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var minValue = -180f
    var maxValue = 180f
    var value = 0f
        private set

    var onValueChangedListener: ((Float) -> Unit)? = null

    private val density = context.resources.displayMetrics.density
    /**
     * Eight dp between neighbouring degrees, so a drag of one gap moves the value by one degree.
     */
    private val gap = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = density }
    private var lastX = 0f

    fun setCurrentValue(newValue: Float) {
        value = newValue.coerceIn(minValue, maxValue)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centre = width / 2f
        paint.color = Color.GRAY
        var degree = minValue.toInt()
        while (degree <= maxValue) {
            val x = centre + (degree - value) * gap
            if (x in 0f..width.toFloat()) {
                val length = if (degree % 10 == 0) height / 2f else height / 4f
                canvas.drawLine(x, height - length, x, height.toFloat(), paint)
            }
            degree++
        }
        paint.color = Color.WHITE
        canvas.drawLine(centre, 0f, centre, height.toFloat(), paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastX = event.x
            MotionEvent.ACTION_MOVE -> {
                // Dragging right lowers the value: with a 16 px gap, a 32 px move right from 10
                // gives 8, which is then clamped to the range.
                val newValue = (value - (event.x - lastX) / gap).coerceIn(minValue, maxValue)
                lastX = event.x
                if (newValue != value) {
                    value = newValue
                    invalidate()
                    onValueChangedListener?.invoke(value)
                }
            }
        }
        return true
    }
}
