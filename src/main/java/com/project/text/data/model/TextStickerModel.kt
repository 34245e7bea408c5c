/*
 * Holds a text sticker's editable state, such as text, font, colors with opacities and background;
 * every field is mutable and has a default.
 */
package com.project.text.data.model

import android.graphics.Color
import android.graphics.Typeface
import androidx.annotation.Keep

/**
 * fontColorPosition, textBgColorPosition and fontResource default to -1, while fontColor starts as
 * black with opacity 1.0.
 */
@Keep
data class TextStickerModel(
    var fontName: String = "",
    var fontPosition: Int = 0,
    var text: String = "",
    var fontColor: Int = Color.parseColor("#000000"),
    var fontColorPosition: Int = -1,
    var fontColorOpacity: Float = 1.0f,
    var textBg: Int = 0,
    var textBgColor: Int = 0,
    var textBgColorPosition: Int = -1,
    var textBgColorOpacity: Float = 1.0f,
    var textStickerPosTag: String = "",
    var offline: Boolean = true,
    var typeFace: Typeface? = null,
    var fontResource: Int = -1,
)
