/*
 * Takes a Throwable, ignores it, and calls setInvisible on the activity's pickiBar through
 * runOnUiThread, so it can be invoked from any thread.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

class ThrowableUiThreadHandler(private val activity: CollageEditorActivity) : Function1<Throwable, Unit> {
    override fun invoke(cause: Throwable) {
        activity.runOnUiThread(Runnable { activity.binding.pickiBar.setInvisible()
        })
    }
}
