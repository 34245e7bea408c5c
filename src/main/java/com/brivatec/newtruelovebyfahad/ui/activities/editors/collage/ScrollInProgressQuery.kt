/*
 * Returns whether the activity's scroll is in progress, or null when there is no scroll state.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

class ScrollInProgressQuery(private val activity: CollageEditorActivity) :
    () -> Boolean? {
    override fun invoke(): Boolean? = activity.scrollState?.isScrollInProgress
}
