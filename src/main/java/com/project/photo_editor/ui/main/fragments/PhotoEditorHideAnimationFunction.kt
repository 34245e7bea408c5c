/*
 * Pauses the editor's animation view and hides it with GONE, so it no longer takes up layout
 * space.
 */
package com.project.photo_editor.ui.main.fragments

import android.view.View

class PhotoEditorHideAnimationFunction(private val editor: PhotoEditor): () -> Unit {

    override fun invoke() {
        editor.binding.animationView.pauseAnimation()
        editor.binding.animationView.visibility = View.GONE
    }
}
