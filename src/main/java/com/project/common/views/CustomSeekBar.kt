package com.project.common.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * A slider that shades one colour: as an opacity bar it runs from transparent to the colour, as a
 * brightness bar from black to the colour. Its track shows that range, and each move reports the
 * shaded colour to the [OnColorChangeListener]. A null colour stands for white.
 */
class CustomSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle
) : AppCompatSeekBar(context, attrs, defStyleAttr) {

    /** Told the shaded colour whenever the bar moves. */
    interface OnColorChangeListener {
        fun onColorChanged(seekBar: CustomSeekBar, color: Int, fromUser: Boolean) {}
    }

    private var baseColor = Color.WHITE
    private var brightness = false
    private var colorChangeListener: OnColorChangeListener? = null

    init {
        super.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                colorChangeListener?.onColorChanged(this@CustomSeekBar, getColor(), fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /** Makes this an opacity bar for [color]: transparent at 0, the colour itself at max. */
    fun setAsOpacityBar(color: Int?) {
        brightness = false
        baseColor = color ?: Color.WHITE
        setTrack(Color.argb(0, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor)))
    }

    /** Makes this a brightness bar for [color]: black at 0, the colour itself at max. */
    fun setAsBrightnessBar(color: Int?) {
        brightness = true
        baseColor = color ?: Color.WHITE
        setTrack(Color.BLACK)
    }

    fun setOnColorChangeListener(listener: OnColorChangeListener?) {
        colorChangeListener = listener
    }

    /** The colour shaded by the bar's position. */
    fun getColor(): Int {
        val fraction = if (max > 0) progress.toFloat() / max else 1f
        return if (brightness) {
            val hsv = FloatArray(3)
            Color.colorToHSV(baseColor, hsv)
            hsv[2] *= fraction
            Color.HSVToColor(Color.alpha(baseColor), hsv)
        } else {
            Color.argb(
                (Color.alpha(baseColor) * fraction).toInt(),
                Color.red(baseColor),
                Color.green(baseColor),
                Color.blue(baseColor)
            )
        }
    }

    private fun setTrack(startColor: Int) {
        progressDrawable = GradientDrawable(
            GradientDrawable.Orientation.LEFT_RIGHT,
            intArrayOf(startColor, baseColor)
        ).apply { cornerRadius = 8f * resources.displayMetrics.density }
    }
}
