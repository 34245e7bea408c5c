/*
 * Plain mutable class holding filter settings, without data-class equality; defaults are position
 * -1, opacity 100 and a null filterMatrix.
 */
package com.project.filter.data.model

import android.graphics.ColorMatrix
import androidx.annotation.Keep

@Keep
class FilterLastStatesModel(var position: Int = -1,
                            var filterValue: FloatArray = floatArrayOf(),
                            var opacityValue: Float = 100f,
                            var imagePosition: Int = 0,
                            var filterMatrix :  ColorMatrix? = null)
