package com.project.filter.data.model

import android.graphics.ColorMatrix
import androidx.annotation.Keep

/**
 * One image's adjustments: a slider value per adjustment (100 means no change) and the matrix made
 * from it, plus the filter matrix they are combined with.
 */
@Keep
data class FilterAndAdjustmentModel(
    var brightnessValue: Float = 100f,
    var contrastValue: Float = 100f,
    var hueValue: Float = 100f,
    var saturationValue: Float = 100f,
    var exposureValue: Float = 100f,
    var colorValue: Float = 100f,
    var tintValue: Float = 100f,
    var highlightValue: Float = 100f,
    var warmthValue: Float = 100f,
    var shadowValue: Float = 100f,
    var sharpenValue: Float = 100f,
    var vignetteValue: Float = 100f,
    var brightnessCm: ColorMatrix? = null,
    var contrastCm: ColorMatrix? = null,
    var hueCm: ColorMatrix? = null,
    var saturationCm: ColorMatrix? = null,
    var exposureCm: ColorMatrix? = null,
    var colorCm: ColorMatrix? = null,
    var tintCm: ColorMatrix? = null,
    var highlightCm: ColorMatrix? = null,
    var warmthCm: ColorMatrix? = null,
    var shadowCm: ColorMatrix? = null,
    var sharpen: ColorMatrix? = null,
    var vignetteCm: ColorMatrix? = null,
    var filterMatrix: ColorMatrix? = null
)
