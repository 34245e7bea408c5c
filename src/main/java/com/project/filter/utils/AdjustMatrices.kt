package com.project.filter.utils

import android.graphics.ColorMatrix
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

/*
 * The adjust panel's colour matrices. Each takes the slider's offset from neutral (0 means no
 * change) and concatenates its matrix onto cm, so a reset cm gets exactly one adjustment.
 */

private fun ColorMatrix.concat(vararg values: Float) = postConcat(ColorMatrix(values))

/** Adds value (-100..100) to every colour channel. */
fun adjustBrightness(cm: ColorMatrix, value: Float) {
    val v = value.coerceIn(-100f, 100f)
    cm.concat(1f, 0f, 0f, 0f, v, 0f, 1f, 0f, 0f, v, 0f, 0f, 1f, 0f, v, 0f, 0f, 0f, 1f, 0f)
}

/** Stretches (value > 0) or flattens (value < 0) the channels around mid grey. */
fun adjustContrast(value: Int, cm: ColorMatrix) {
    val scale = (value.coerceIn(-100, 100) + 100) / 100f
    val translate = (1f - scale) * 127.5f
    cm.concat(
        scale, 0f, 0f, 0f, translate, 0f, scale, 0f, 0f, translate,
        0f, 0f, scale, 0f, translate, 0f, 0f, 0f, 1f, 0f
    )
}

/** value -100 gives grey, 100 doubles the saturation. */
fun adjustSaturation(cm: ColorMatrix, value: Float) {
    cm.postConcat(ColorMatrix().apply { setSaturation(1f + value.coerceIn(-100f, 100f) / 100f) })
}

/** Rotates the hue by value degrees (clamped to -180..180), keeping luminance. */
fun adjustHue(cm: ColorMatrix, value: Float) {
    val angle = value.coerceIn(-180f, 180f) / 180f * PI.toFloat()
    if (angle == 0f) return
    val c = cos(angle)
    val s = sin(angle)
    val lr = 0.213f
    val lg = 0.715f
    val lb = 0.072f
    cm.concat(
        lr + c * (1 - lr) + s * (-lr), lg + c * (-lg) + s * (-lg), lb + c * (-lb) + s * (1 - lb), 0f, 0f,
        lr + c * (-lr) + s * 0.143f, lg + c * (1 - lg) + s * 0.140f, lb + c * (-lb) + s * (-0.283f), 0f, 0f,
        lr + c * (-lr) + s * (-(1 - lr)), lg + c * (-lg) + s * lg, lb + c * (1 - lb) + s * lb, 0f, 0f,
        0f, 0f, 0f, 1f, 0f
    )
}

/** A matrix that adds the given offsets to the alpha, red, green and blue channels. */
fun adjustColor(a: Int, r: Int, g: Int, b: Int): ColorMatrix = ColorMatrix(
    floatArrayOf(
        1f, 0f, 0f, 0f, r.toFloat(), 0f, 1f, 0f, 0f, g.toFloat(),
        0f, 0f, 1f, 0f, b.toFloat(), 0f, 0f, 0f, 1f, a.toFloat()
    )
)

/** Warmer (value > 0: more red, less blue) or cooler (value < 0). */
fun adjustTemperature(cm: ColorMatrix, value: Float) {
    val v = value.coerceIn(-100f, 100f) / 2f
    cm.concat(1f, 0f, 0f, 0f, v, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, -v, 0f, 0f, 0f, 1f, 0f)
}

/** tint -1..1: more magenta (> 0) or more green (< 0). */
fun adjustTintImageFilter(cm: ColorMatrix, tint: Float) {
    val v = tint.coerceIn(-1f, 1f) * 50f
    cm.concat(1f, 0f, 0f, 0f, v / 2, 0f, 1f, 0f, 0f, -v, 0f, 0f, 1f, 0f, v / 2, 0f, 0f, 0f, 1f, 0f)
}

/** Exposure in stops: every colour channel is scaled by 2^exposure. */
fun adjustExposure(cm: ColorMatrix, exposure: Float) {
    val scale = 2f.pow(exposure.coerceIn(-1f, 1f))
    cm.postConcat(ColorMatrix().apply { setScale(scale, scale, scale, 1f) })
}

/** Brightens (value > 0) or darkens the light tones: channels scale by 1 + value. */
fun adjustHighlightImageFilter(cm: ColorMatrix, value: Float) {
    val scale = 1f + value
    cm.postConcat(ColorMatrix().apply { setScale(scale, scale, scale, 1f) })
}

/** Lifts (value > 0) or deepens the dark tones; white stays white. */
fun adjustShadowImageFilter(cm: ColorMatrix, value: Float) {
    val scale = 1f - value
    val offset = value * 255f
    cm.concat(
        scale, 0f, 0f, 0f, offset, 0f, scale, 0f, 0f, offset,
        0f, 0f, scale, 0f, offset, 0f, 0f, 0f, 1f, 0f
    )
}
