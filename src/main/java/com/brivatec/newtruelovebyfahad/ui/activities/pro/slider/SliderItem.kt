/*
 * Immutable record for one slider entry, compared and copied by its five fields.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.pro.slider

import androidx.annotation.Keep

@Keep
data class SliderItem(
    val image: Int,
    val editorCategory: String,
    val editor: String,
    val heading: String,
    val detail: String
)
