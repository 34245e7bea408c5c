package com.project.common.model

import android.graphics.Bitmap
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable

/**
 * What a save needs of one photo on the editor's canvas: its slot as fractions of the canvas
 * (size, position, rotation), the photo with its image matrix values and colour filter, the
 * overlay drawn over it (stickers, frame), the slot's black-and-white mask, and the user's photo
 * as a bitmap where the editor hands one over.
 */
data class SavingModel(
    var percentWidth: Float = 0f,
    var percentHeight: Float = 0f,
    var percentX: Float = 0f,
    var percentY: Float = 0f,
    var rotation: Float = 0f,
    var drawable: Drawable? = null,
    var floatArray: FloatArray? = null,
    var colorFilter: ColorFilter? = null,
    var overlayBitmap: Bitmap? = null,
    var maskBitmap: Bitmap? = null,
    var userImageBitmap: Bitmap? = null
)
