/*
 * Throws if the activity's binding is null, else posts CollageEditorRunnable(activity, 5) to the
 * main looper after 800 ms.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.os.Handler
import android.os.Looper

internal class AppOpenAdAction(private val activity: CollageEditorActivity) : Function0<Unit> {
    override fun invoke() {
        activity._binding!!
        Handler(Looper.getMainLooper()).postDelayed(
            CollageEditorRunnable(
                activity,
                5
            ), 800L
        )
    }
}
