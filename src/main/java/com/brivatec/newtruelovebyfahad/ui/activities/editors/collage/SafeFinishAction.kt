/*
 * A callback that finishes the collage editor, using runCatching so any exception thrown by finish
 * is ignored.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

class SafeFinishAction(private val activity: CollageEditorActivity) : Function0<Unit> {


    override fun invoke() {
                runCatching {
                    activity.finish()
                }
    }
}
