/*
 * Module-internal state for one bottom bar entry: text, icon, mutable bounds rect and alpha.
 */
package com.brivatec.smoothnav

import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.annotation.Keep

@Keep
internal  data class BottomBarItem(
    var title: String,
    var contentDescription: String,
    val icon: Drawable,
    var rect: RectF = RectF(),
    var alpha: Int
)
