/*
 * A no-argument callback that closes the collage editor by calling its finish.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

class FinishActionTwo(private val activity: CollageEditorActivity) : Function0<Unit> {


    override fun invoke() {
        activity.finish()
    }
}
