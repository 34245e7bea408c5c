package com.project.filter.ui.main.intent

import com.project.filter.data.enum_classes.Adjust

/**
 * What the filter and adjust panels ask FilterAndAdjustmentViewModel to apply to one image.
 */
sealed class FilterIntent {
    /** The value array is stored by reference, so later writes by the caller show through. */
    class SetFilter(@JvmField val value: FloatArray, @JvmField val index: Int, @JvmField val filterPosition: Int) : FilterIntent()

    /** Argument order is value, index, colorArray; the array is not copied. */
    class SetFilterOpacity(@JvmField val value: Float, @JvmField val index: Int, @JvmField val colorArray: FloatArray) : FilterIntent()

    class SetAdjustment(
        @JvmField val imagePosition: Int,
        @JvmField val value: Float,
        @JvmField val whichOne: Adjust,
        @JvmField val adjustListPosition: Int
    ) : FilterIntent()
}
