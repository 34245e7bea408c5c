/*
 * Holds the mutable collage settings the layouts screen edits: border color, opacity, size,
 * padding and radius, chosen template position and style, background, piece count, theme and
 * collage type.
 */
package com.brivatec.collage.ui.models

import android.graphics.Color
import androidx.annotation.Keep
import com.project.common.utils.enums.CollageStyle

@Keep
data class CollageBorders(
    var borderBgColor: Int = Color.parseColor("#3A55FF"),
    var borderBgColorPosition: Int =-1,

    var borderBgColorOpacity: Float = 1f,
    var borderSize: Float = 0f,
    var padding :Float = 10f,
    var borderRadius: Float = 15f,

    var templatePosition:Int = 0,
    var collageStyle:CollageStyle = CollageStyle.REGULAR,

    var collageBG:String = "",

    var pieces:Int = 0,

    var theme:Int=0,
    var collageType:Int=0
)
