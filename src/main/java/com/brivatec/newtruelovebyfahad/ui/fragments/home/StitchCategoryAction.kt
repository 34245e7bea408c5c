/*
 * Logs the stitch button tap, then selects the STITCH category on the fragment with its title for
 * both arguments and the "btn" tag.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import com.project.common.utils.enums.MainMenuOptions
import com.project.common.utils.eventForGalleryAndEditor

class StitchCategoryAction(private val fragment: HomeFragment) : () -> Unit {

    override fun invoke() {
        eventForGalleryAndEditor("home", "stitch_btn", false)
        fragment.selectCategory(
            MainMenuOptions.STITCH.title,
            MainMenuOptions.STITCH.title,
            "btn"
        )
    }
}
