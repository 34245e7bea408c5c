/*
 * Hides the hint at once, then records on the IO dispatcher that it was shown so later loads hide
 * it.
 */
package com.project.blend_effect.ui.main.fragments

import android.view.View
import android.widget.ImageView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import androidx.lifecycle.lifecycleScope

internal fun Gallery.hideHintOnClick() {
    (_binding!!.image as ImageView).visibility = View.GONE
    lifecycleScope.launch(Dispatchers.IO) {
        markGalleryBlendShown()
    }
}
