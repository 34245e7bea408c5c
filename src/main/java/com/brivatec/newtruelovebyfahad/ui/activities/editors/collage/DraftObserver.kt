/*
 * Reacts only to a deleted draft by sending the activity to save and share; every other draft
 * state is ignored.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import com.project.frame_placer.ui.main.viewstate.DraftViewState

internal class DraftObserver(private val activity: CollageEditorActivity) :
    (DraftViewState) -> Unit {
    override fun invoke(data: DraftViewState) {
        when (data) {
            is DraftViewState.DraftDeleted -> {
                activity.navigateToSaveAndShare()
            }

            else -> Unit
        }
    }
}
