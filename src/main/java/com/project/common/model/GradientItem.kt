package com.project.common.model

/** A background gradient, given by its colours in order. */
data class GradientItem(val colors: List<Int>)
