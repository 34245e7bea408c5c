/*
 * Goes back with the "template" target and only then logs the "template" event, the reverse of the
 * order the other back-navigation handlers use.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.save

import com.project.common.utils.eventForGalleryAndEditor

class SaveAndShareActivityInitClick10(private val activity: SaveAndShareActivity) : () -> Unit {
    override fun invoke() {
        activity.backPress("template")
        eventForGalleryAndEditor(
            activity.eventScreenName,
            "template",
            true
        )
    }
}
