/*
 * Plain data holder for one before/after entry, defaulting to empty strings and position -1.
 */
package com.example.ai_enhancer.ui.main.model

import androidx.annotation.Keep

@Keep
data class BeforeAfterModel(
    var before : String = "",
    var after : String = "",
    var price: String = "",
    var position: Int = -1,
    var thumbType : String = ""
)
