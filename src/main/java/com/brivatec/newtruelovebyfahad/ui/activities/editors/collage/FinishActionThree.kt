/*
 * A no-argument callback that finishes the collage editor activity.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

class FinishActionThree(private val activity: CollageEditorActivity) : Function0<Unit> {


    override fun invoke() {
            activity.finish()
    }
}
