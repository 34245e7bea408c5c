/*
 * Holds one sticker from a category; every field has a default, and only cover, file and tag_title
 * can be reassigned.
 */
package com.project.text.data.model

import androidx.annotation.Keep

@Keep
data class StickersSpecificCategoryDataModel(
    val cat_id: Int = 0,
    var cover: String = "",
    val event: String = "",
    var file: String = "",
    val id: Int = 0,
    val state: String = "",
    val tag_img: String = "",
    var tag_title: String = "",
    val title: String = "",
    val variant: String = "",
)
