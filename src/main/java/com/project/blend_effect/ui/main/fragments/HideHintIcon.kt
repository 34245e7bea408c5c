/*
 * Hides the gallery hint image by setting it to GONE.
 */
package com.project.blend_effect.ui.main.fragments

import android.view.View
import android.widget.ImageView

suspend fun Gallery.hideHintIcon() {
    (_binding!!.image as ImageView).visibility = View.GONE
}
