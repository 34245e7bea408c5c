/*
 * Stops and hides the swap hint animation; the activity's binding must be non-null when this runs.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.view.View

class HideSwapHintAction(private val activity: CollageEditorActivity) : () -> Unit {
    override fun invoke() {
        activity._binding!!.animationViewSwapHint.pauseAnimation()
        activity._binding!!.animationViewSwapHint.visibility = View.GONE
    }
}
