/*
 * Logs a home/add_btn event, then opens the collage flow through MainActivity.openCollage().
 */
package com.brivatec.newtruelovebyfahad.ui.activities.main

import com.project.common.utils.eventForGalleryAndEditor

class AddButtonAction (
    private val activity: MainActivity
) : Function0<Unit> {
    override fun invoke() {
        eventForGalleryAndEditor("home" , "add_btn", false)

        // Both branches call openCollage, so isFirstTime does not change the outcome.
        if (MainActivity.isFirstTime)
        {
            activity.openCollage()
        }
        else
        {
            activity.openCollage()
        }

    }
}
