/*
 * Records adjustment state: two positions, two float arrays, a FilterAndAdjustmentModel and an
 * adjustment value defaulting to 100.
 */
package com.project.filter.data.model

import androidx.annotation.Keep

/**
 * A plain class rather than a data class, so equality is by reference.
 */
@Keep
class AdjustLastStatesModel(
    var position: Int = -1,
    var filterValue : FloatArray = floatArrayOf(),
    var adjustmentValue : Float = 100.0f,
    var imagePosition: Int = 0,
    var matrixObj: FilterAndAdjustmentModel = FilterAndAdjustmentModel(),
    var finalValues : FloatArray = floatArrayOf()
)
