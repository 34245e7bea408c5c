package com.project.filter.ui.main.fragment

/**
 * Hands the Adjust panel to its category list, whose clicks select a category through it.
 */
class AdjustInitListener(private val adjust: Adjust) {
    fun getFragment(): Adjust = adjust
}
