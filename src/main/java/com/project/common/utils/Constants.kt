package com.project.common.utils

/** Layout values shared by the editors. */
object Constants {
    /** Space kept free on the left and right of an editor's canvas, in pixels. */
    const val paddingHorizontal = 0f

    /** Space kept free above and below an editor's canvas, in pixels. */
    const val paddingVertical = 0f
}
