package com.brivatec.collage.irregular.model

import android.graphics.RectF

/** One photo slot of an irregular template: its bounds as fractions of the frame, its photo, its index. */
class PhotoItem(
    var bound: RectF = RectF(),
    var imagePath: String = "",
    var tag: String = ""
)
