/*
 * Rebuilds an image's adjustment state from a saved draft. For each slider it reuses or creates a
 * ColorMatrix on obj.matrixObj, resets it, and fills it through the shared helpers from the stored
 * value minus 100. It then picks a filter matrix and folds every non-null matrix into one combined
 * ColorMatrix. On the main dispatcher it stores that matrix's array on obj and appends obj to the
 * view model's lastFilterStateForAdjust. obj.matrixObj is changed in place.
 */
package com.project.filter.ui.main.viewmodel

import android.graphics.ColorMatrix
import android.util.Log

import com.project.filter.utils.*
import com.project.filter.data.model.AdjustLastStatesModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AdjustFromDraft(val obj: AdjustLastStatesModel,private val viewModel: FilterAndAdjustmentViewModel) {
     /**
      * Each call appends obj again, so running it twice for one draft leaves two entries.
      */
     suspend fun adjust() {

        // Any Throwable below is caught and dropped, so a failure returns normally without setting
        // finalValues or adding obj.
        try{
            //adjust value
            if (obj.matrixObj.brightnessCm == null) {
                obj.matrixObj.brightnessCm = ColorMatrix()
            }
            // Reset to identity first, so a matrix kept from an earlier run carries no old values
            // into the new fill.
            obj.matrixObj.brightnessCm?.reset()
            obj.matrixObj.brightnessCm?.let {
                adjustBrightness(
                    it,
                    obj.matrixObj.brightnessValue - 100
                )
            }
            //Adjust Contrast
            if (obj.matrixObj.contrastCm == null) {
                obj.matrixObj.contrastCm = ColorMatrix()
            }
            obj.matrixObj.contrastCm?.reset()
            obj.matrixObj.contrastCm?.let {
                adjustContrast(
                    obj.matrixObj.contrastValue.toInt() - 100,
                    it
                )
            }

            //Adjust Saturation/
            if (obj.matrixObj.saturationCm == null) {
                obj.matrixObj.saturationCm = ColorMatrix()
            }
            obj.matrixObj.saturationCm?.reset()
            obj.matrixObj.saturationCm?.let {
                adjustSaturation(
                    it,
                    obj.matrixObj.saturationValue - 100
                )
            }

            //Adjust Color
            if (obj.matrixObj.colorCm == null) {
                obj.matrixObj.colorCm = ColorMatrix()
            }
            obj.matrixObj.colorCm?.reset()
            obj.matrixObj.colorCm?.let {
                // Here the matrix returned by adjustColor replaces colorCm. The first and third
                // arguments are the offset divided by 100 and truncated, e.g. colorValue 300 gives
                // 2 and 200.
                obj.matrixObj.colorCm = adjustColor(
                    ((obj.matrixObj.colorValue - 100f) / 100f).toInt(),
                    (obj.matrixObj.colorValue - 100f).toInt(),
                    ((obj.matrixObj.colorValue - 100f) / 100f).toInt(),
                    (obj.matrixObj.colorValue - 100f).toInt(),
                )
            }

            //Adjust warmth
            if (obj.matrixObj.warmthCm == null) {
                obj.matrixObj.warmthCm = ColorMatrix()
            }
            obj.matrixObj.warmthCm?.reset()
            obj.matrixObj.warmthCm?.let {
                adjustTemperature(
                    it,
                    obj.matrixObj.warmthValue - 100
                )
            }

            //Adjust Tint
            if (obj.matrixObj.tintCm == null) {
                obj.matrixObj.tintCm = ColorMatrix()
            }
            obj.matrixObj.tintCm?.reset()
            obj.matrixObj.tintCm?.let {
                adjustTintImageFilter(
                    it,
                    (obj.matrixObj.tintValue - 100f) / 100f
                )
            }
            // adjust hue
            if (obj.matrixObj.hueCm == null) {
                obj.matrixObj.hueCm = ColorMatrix()
            }
            obj.matrixObj.hueCm?.reset()
            obj.matrixObj.hueCm?.let {
                adjustHue(
                    it,
                    obj.matrixObj.hueValue - 100
                )
            }

            //Adjust Exposure
            if (obj.matrixObj.exposureCm == null) {
                obj.matrixObj.exposureCm = ColorMatrix()
            }
            obj.matrixObj.exposureCm?.reset()
            obj.matrixObj.exposureCm?.let {
                adjustExposure(
                    it,
                    (obj.matrixObj.exposureValue - 100f) / 100f
                )
            }

            //Adjust Highlight
            if (obj.matrixObj.highlightCm == null) {
                obj.matrixObj.highlightCm = ColorMatrix()
            }
            obj.matrixObj.highlightCm?.reset()
            obj.matrixObj.highlightCm?.let {
                // Highlight gets a further tenth, e.g. highlightValue 150 gives (50/100)/10 =
                // 0.05, where tint or exposure at 150 gives 0.5.
                adjustHighlightImageFilter(
                    it,
                    (((obj.matrixObj.highlightValue - 100f) / 100f)/ 10)
                )
            }

            //Adjust Shadow
            if (obj.matrixObj.shadowCm == null) {
                obj.matrixObj.shadowCm = ColorMatrix()
            }
            obj.matrixObj.shadowCm?.reset()
            obj.matrixObj.shadowCm?.let {
                // Shadow divides by 5 instead, so shadowValue 150 gives 0.1.
                adjustShadowImageFilter(
                    it,
                    ((obj.matrixObj.shadowValue - 100f) / 100f)/ 5
                )
            }

            //filter
            var filterMatrix: ColorMatrix? = obj.matrixObj.filterMatrix
            // A filter matrix saved on the draft wins. Otherwise the view model's filter for this
            // position is used if the position lies inside lastFilterState, and identity if not.
            // The bounds check keeps values such as -1 from throwing.
            if (filterMatrix == null) {
                filterMatrix =
                    if (obj.imagePosition < viewModel.lastFilterState.size && obj.imagePosition >= 0) {
                        viewModel.lastFilterState[obj.imagePosition].filterMatrix
                            ?: ColorMatrix()
                    } else {
                        ColorMatrix()
                    }
            }


            val cm = ColorMatrix()


            // Each preConcat sets cm to cm times the next matrix, so the result is brightness ×
            // contrast × … × filter. Colours therefore pass through the filter first and
            // brightness last, and reordering this list changes the output. Null entries such as
            // an unset vignetteCm or sharpen are skipped.
            listOf(
                obj.matrixObj.brightnessCm, obj.matrixObj.contrastCm, obj.matrixObj.saturationCm,
                obj.matrixObj.exposureCm, obj.matrixObj.highlightCm, obj.matrixObj.shadowCm,
                obj.matrixObj.warmthCm, obj.matrixObj.hueCm, obj.matrixObj.tintCm,
                obj.matrixObj.vignetteCm,
                obj.matrixObj.colorCm, obj.matrixObj.sharpen, filterMatrix
            ).forEach {
                it?.let {
                    cm.preConcat(it)
                }
            }

            // Only the hand-off switches to the main dispatcher, so the view model's list is
            // changed on the main thread while the matrix work stays on the caller's dispatcher.
            withContext(Dispatchers.Main) {
                Log.i("testing", "adjust: testing")

                obj.finalValues = cm.array
                viewModel.lastFilterStateForAdjust.add(obj)
            }

        }
        catch (e:Throwable){

        }
    }
}
