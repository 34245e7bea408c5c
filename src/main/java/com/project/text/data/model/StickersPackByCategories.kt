/*
 * Pairs a category name with a pack list whose reference is fixed but whose contents can change.
 */
package com.project.text.data.model

import androidx.annotation.Keep

@Keep
data class StickersPackByCategories(
    var catName: String = "",
    val packList: MutableList<StickersSpecificCategoryDataModel> = mutableListOf()
)
