/*
 * Logs the multifit button tap, then selects the MULTIFIT category on the fragment, passing its
 * title for both name arguments along with the "btn" tag.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import com.project.common.utils.enums.MainMenuOptions
import com.project.common.utils.eventForGalleryAndEditor

class MultiFitCategoryAction(private val fragment: HomeFragment) : () -> Unit {

    override fun invoke() {
        eventForGalleryAndEditor("home", "multiFit_btn", false)
        fragment.selectCategory(
            MainMenuOptions.MULTIFIT.title,
            MainMenuOptions.MULTIFIT.title,
            "btn"
        )
    }
}
