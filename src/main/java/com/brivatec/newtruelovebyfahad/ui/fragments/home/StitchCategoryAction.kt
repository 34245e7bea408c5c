package com.brivatec.newtruelovebyfahad.ui.fragments.home

import com.chartboost.sdk.impl.AnalyticsHelper
import com.project.common.utils.enums.MainMenuOptions

class StitchCategoryAction(private val fragment: HomeFragment) : () -> Unit {

    override fun invoke() {
        // Logged before selecting, so the event is sent even if selectCategory throws.
        AnalyticsHelper.eventForGalleryAndEditor("home", "stitch_btn", false)
        fragment.selectCategory(
            MainMenuOptions.STITCH.title,
            MainMenuOptions.STITCH.title,
            "btn"
        )
    }
}
