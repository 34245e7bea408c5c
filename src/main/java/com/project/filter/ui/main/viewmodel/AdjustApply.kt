/*
 * Rebuilds the color matrix for one adjustment from a slider value and then publishes the result.
 * adjustApply works on the model's currentLastStateAdjust: it records the list position and stores
 * the raw slider value in that state's matrixObj. It then rebuilds the ColorMatrix for the chosen
 * Adjust kind and calls model.preConcatenation for the image position. The slider is centred on
 * 100, so each branch first turns value into an offset from 100, or that offset divided by 100.
 * Last, it switches to the main thread and calls adjustLiveDataUpdate.
 */
package com.project.filter.ui.main.viewmodel

import android.graphics.ColorMatrix
import com.project.filter.utils.*
import com.project.filter.data.enum_classes.Adjust
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This must be called from a coroutine. The matrix work runs on the caller's dispatcher, and only
 * the final publish moves to Dispatchers.Main.
 */
suspend fun adjustApply(
    model: FilterAndAdjustmentViewModel, adjustListPosition: Int, whichOne: Adjust,
    value: Float, position: Int
) {
    // When currentLastStateAdjust is null, nothing happens, not even the main-thread update. A
    // whichOne that matches no branch leaves every matrix as it was but still reaches
    // adjustLiveDataUpdate.
    model.currentLastStateAdjust?.let {
        it.position = adjustListPosition
        val matrixObj = it.matrixObj
        if (whichOne == Adjust.BRIGHTNESS) {
            // Each branch creates its matrix on first use and then resets it, so a new value
            // replaces the previous one instead of stacking on it.
            if (matrixObj.brightnessCm == null) matrixObj.brightnessCm = ColorMatrix()
            matrixObj.brightnessValue = value
            matrixObj.brightnessCm?.let { cm->
                cm.reset()
                // This is the offset from the neutral 100: value 150 gives 50, and value 60 gives
                // -40.
                adjustBrightness(cm, value-100)
                model.preConcatenation(position, null, true)
            }
        } else if (whichOne == Adjust.CONTRAST) {
            if (matrixObj.contrastCm == null) matrixObj.contrastCm = ColorMatrix()
            matrixObj.contrastValue = value
            matrixObj.contrastCm?.let { cm->
                cm.reset()
                // The value is truncated before subtracting, so 150.7 becomes 50.
                adjustContrast(value.toInt()-100,cm)
                model.preConcatenation(position, null, true)
            }
        } else if (whichOne == Adjust.SATURATION) {
            if (matrixObj.saturationCm == null) matrixObj.saturationCm = ColorMatrix()
            matrixObj.saturationValue = value
            matrixObj.saturationCm?.let { cm->
                cm.reset()
                adjustSaturation(cm,value-100)
                model.preConcatenation(position, null, true)
            }
        } else if (whichOne == Adjust.COlOR) {
            if (matrixObj.colorCm == null) matrixObj.colorCm = ColorMatrix()
            matrixObj.colorValue = value
            matrixObj.colorCm?.let { cm->
                cm.reset()
                // The reset matrix is replaced by the one adjustColor returns. toInt truncates
                // toward zero, so value 150 gives the arguments (0, 50, 0, 50); the first and
                // third arguments are nonzero only at 200 or above, or at 0 or below.
                matrixObj.colorCm = adjustColor(
                    ((value - 100) / 100).toInt(), (value - 100).toInt(),
                    ((value - 100) / 100).toInt(), (value - 100).toInt()
                )
                model.preConcatenation(position, null, true)
            }

        } else if (whichOne == Adjust.WARMTH) {
            if (matrixObj.warmthCm == null) matrixObj.warmthCm = ColorMatrix()
            matrixObj.warmthValue = value
            matrixObj.warmthCm?.let { cm->
                cm.reset()
                adjustTemperature(cm,value-100)
                model.preConcatenation(position, null, true)
            }

        } else if (whichOne == Adjust.SHARPEN) {
            if (matrixObj.sharpen == null) matrixObj.sharpen = ColorMatrix()
            matrixObj.sharpenValue = value
            matrixObj.sharpen?.let { cm->
                cm.reset()
                // At value 100, sharpen is 0 and the matrix below is the identity. At 150, sharpen
                // is 0.5: green becomes 3G minus half of R and half of B, while red and blue each
                // lose half of G.
                val sharpen = (value - 100) / 100
                cm.postConcat(
                    ColorMatrix(
                        floatArrayOf(
                            1f, -sharpen, 0f, 0f, 0f,
                            -sharpen, 4 * sharpen + 1, -sharpen, 0f, 0f,
                            0f, -sharpen, 1f, 0f, 0f,
                            0f, 0f, 0f, 1f, 0f
                        )
                    )
                )
                model.preConcatenation(position, null, true)
            }
        } else if (whichOne == Adjust.VIGNETTE) {
            if (matrixObj.vignetteCm == null) matrixObj.vignetteCm = ColorMatrix()
            matrixObj.vignetteValue = value
            matrixObj.vignetteCm?.let { cm->
                val vignette = (value - 100) / 100
                cm.reset()
                // Only alpha is scaled. Value 100 keeps it at 1, 150 halves it, and 200 or more
                // drives it to 0 or below.
                cm.setScale(1f, 1f, 1f, 1 - vignette)
                model.preConcatenation(position, null, true)
            }

        } else if (whichOne == Adjust.TINT) {
            if (matrixObj.tintCm == null) matrixObj.tintCm = ColorMatrix()
            matrixObj.tintValue = value
            matrixObj.tintCm?.let { cm->
                cm.reset()
                // Value 150 gives a tint strength of 0.5, and value 50 gives -0.5.
                val tint = (value - 100) / 100
                adjustTintImageFilter(cm, tint)
                model.preConcatenation(position, null, true)
            }
        } else if (whichOne == Adjust.HUE) {
            if (matrixObj.hueCm == null) matrixObj.hueCm = ColorMatrix()
            matrixObj.hueValue = value
            matrixObj.hueCm?.let { cm->
                cm.reset()
                adjustHue(cm,value-100)
                model.preConcatenation(position, null, true)
            }
        } else if (whichOne == Adjust.EXPOSURE) {
            if (matrixObj.exposureCm == null) matrixObj.exposureCm = ColorMatrix()
            matrixObj.exposureValue = value
            matrixObj.exposureCm?.let { cm->
                cm.reset()
                val exposure = (value - 100) / 100
                adjustExposure(cm,exposure)
                model.preConcatenation(position, null, true)
            }
        } else if (whichOne == Adjust.HIGHLIGHT) {
            if (matrixObj.highlightCm == null) matrixObj.highlightCm = ColorMatrix()
            matrixObj.highlightValue = value
            matrixObj.highlightCm?.let { cm->
                cm.reset()
                // This step is ten times smaller than the plain ratio used by exposure or tint:
                // value 150 gives 0.05.
                adjustHighlightImageFilter(
                    cm, (value - 100f) / 100f / 10
                )
                model.preConcatenation(position, null, true)
            }

        } else if (whichOne == Adjust.SHADOW) {
            if (matrixObj.shadowCm == null) matrixObj.shadowCm = ColorMatrix()
            matrixObj.shadowValue = value
            matrixObj.shadowCm?.let { cm->
                cm.reset()
                // This divides by 5, so value 150 gives 0.1, twice the highlight step for the same
                // slider.
                adjustShadowImageFilter(
                    cm, (value - 100f) / 100f / 5
                )
                model.preConcatenation(position, null, true)
            }
        }
        // Publish the combined matrix on the main thread
        withContext(Dispatchers.Main) {

            // This runs only after the branch above has rebuilt its matrix and called
            // preConcatenation.
            adjustLiveDataUpdate(position, model)
        }
    }
}
