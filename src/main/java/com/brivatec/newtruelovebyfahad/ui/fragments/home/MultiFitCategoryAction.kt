package com.brivatec.newtruelovebyfahad.ui.fragments.home

import com.chartboost.sdk.impl.AnalyticsHelper
import com.project.common.utils.enums.MainMenuOptions

/**
 * Same as StitchCategoryAction for MULTIFIT. The title fills both of the first two arguments.
 */
class MultiFitCategoryAction(private val fragment: HomeFragment) : () -> Unit {

    override fun invoke() {
        AnalyticsHelper.eventForGalleryAndEditor("home", "multiFit_btn", false)
        fragment.selectCategory(
            MainMenuOptions.MULTIFIT.title,
            MainMenuOptions.MULTIFIT.title,
            "btn"
        )
    }
}
