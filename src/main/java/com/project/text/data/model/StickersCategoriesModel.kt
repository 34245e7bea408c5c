/*
 * Immutable record of one sticker category's string attributes plus a numeric id, with every field
 * defaulting to empty or zero; being a data class gives value equality and copy.
 */
package com.project.text.data.model

import androidx.annotation.Keep

@Keep
data class StickersCategoriesModel(
    val access: String = "",
    val actionbar: String = "",
    val cover: String = "",
    val event: String = "",
    val id: Int = 0,
    val key: String = "",
    val orientation: String = "",
    val parent: String = "",
    val state: String = "",
    val tag_img: String = "",
    val tag_title: String = "",
    val title: String = ""
)
