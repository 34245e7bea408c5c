/*
 * Selects the PHOTOEDITOR category with its title twice and "btn"; unlike the stitch and multifit
 * actions, it logs no event.
 */
package com.brivatec.newtruelovebyfahad.ui.fragments.home

import com.project.common.utils.enums.MainMenuOptions

class PhotoEditorCategoryAction(private val fragment: HomeFragment) : () -> Unit {

    override fun invoke() {

        fragment.selectCategory(
            MainMenuOptions.PHOTOEDITOR.title,
            MainMenuOptions.PHOTOEDITOR.title,
            "btn"
        )
    }
}
