/*
 * Groups a category name with a mutable list of EffectsSpecificCategoryDataModel packs.
 */
package com.project.filter.data.model

import androidx.annotation.Keep

@Keep
data class EffectsPackByCategories(
    var catName : String = "",
    val packList: MutableList<EffectsSpecificCategoryDataModel> = mutableListOf(),
)
