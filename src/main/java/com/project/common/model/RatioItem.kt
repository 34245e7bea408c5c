package com.project.common.model

/** An aspect ratio offered to the user: its icon, its label ("4:5") and whether it is chosen. */
data class RatioItem(val icon: Int, val ratioText: String, var isSelected: Boolean = false)
