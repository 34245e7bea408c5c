/*
 * Stops the editor's loading animation and takes it out of the layout when invoked as a callback.
 */
package com.project.blend_effect.ui.main.fragments

import android.view.View

internal class BlendEditorPauseAnimation(
    private val editor: BlendEditor,
) : () -> Unit {
    override fun invoke() {
        editor._binding!!.animationView.pauseAnimation()
        editor._binding!!.animationView.visibility = View.GONE
    }
}
