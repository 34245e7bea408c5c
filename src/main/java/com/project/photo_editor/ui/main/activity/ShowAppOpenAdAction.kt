/*
 * Posts PhotoEditorRunnable kind 1 after 800 ms to restore the ads; it throws first if the binding
 * is null.
 */
package com.project.photo_editor.ui.main.activity

import android.os.Handler
import android.os.Looper

class ShowAppOpenAdAction(
    private val activity: PhotoEditorActivity
) : () -> Unit {
    override fun invoke() {
        activity._binding!!

        Handler(Looper.getMainLooper()).postDelayed(
            PhotoEditorRunnable(activity, 1),
            800
        )
    }
}
