/*
 * Mutable holder pairing a font name with a resource id and an offline flag.
 */
package com.project.text.data.model

import androidx.annotation.Keep

@Keep
class FontModel(
    var name : String = "",
    var fontResource : Int = 0,
    var offline:Boolean = false
    )
