/*
 * A callable that forwards to the collage editor activity's back-press handling.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

class BackPressAction(private val activity: CollageEditorActivity) : () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}
