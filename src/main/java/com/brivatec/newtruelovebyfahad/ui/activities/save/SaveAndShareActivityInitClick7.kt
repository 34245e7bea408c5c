/*
 * Sets the shared flags fromSaved and isSavedScreenHomeClicked to true around a "home" event, so
 * both are already set when backPress("home") runs.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.save

import com.project.common.utils.ConstantsCommon
import com.project.common.utils.eventForGalleryAndEditor

class SaveAndShareActivityInitClick7(private val activity: SaveAndShareActivity) : () -> Unit {
    override fun invoke() {
        ConstantsCommon.fromSaved = true
        eventForGalleryAndEditor(
            activity.eventScreenName,
            "home",
            true
        )
        ConstantsCommon.isSavedScreenHomeClicked = true
        activity.backPress("home")
    }
}
