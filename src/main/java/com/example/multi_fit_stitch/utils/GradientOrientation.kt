package com.example.multi_fit_stitch.utils

/** The direction a multi-fit page's gradient background runs in (BackgroundView). */
enum class GradientOrientation {
    HORIZONTAL,
    VERTICAL,
    DIAGONAL
}
