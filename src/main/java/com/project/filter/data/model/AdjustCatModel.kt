/*
 * Pairs text and an integer icon with an Adjust type, which defaults to Adjust.NONE.
 */
package com.project.filter.data.model

import androidx.annotation.Keep
import com.project.filter.data.enum_classes.Adjust

@Keep
data class AdjustCatModel(
    var text: String = "",
    var icon: Int = 0,
    var type : Adjust = Adjust.NONE
)
