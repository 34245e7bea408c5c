package com.project.filter.data.enum_classes

import androidx.annotation.Keep

/**
 * The adjustments of the adjust panel; NONE is an entry with no adjustment chosen.
 */
@Keep
enum class Adjust {
    NONE,
    BRIGHTNESS,
    CONTRAST,
    HUE,
    COlOR,
    SATURATION,
    TINT,
    EXPOSURE,
    WARMTH,
    SHARPEN,
    VIGNETTE,
    HIGHLIGHT,
    SHADOW
}
