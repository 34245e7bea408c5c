/*
 * Makes the gallery hint visible, first swapping in a different drawable when the current frame's
 * category is one of four listed titles.
 */
package com.project.blend_effect.ui.main.fragments

import android.view.View
import android.widget.ImageView

import com.project.common.utils.ConstantsCommon
import com.normelia.collagemaker.photoeffects.photoeditor.R
import com.project.blend_effect.utils.Utils
import android.content.ContextWrapper

suspend fun Gallery.showHintIcon() {
    // The main frame takes precedence; the feature frame is used only when main is null.
    val currentFrame = ConstantsCommon.currentFrameMain
        ?: ConstantsCommon.currentFrameFeature

    val isBgRemoved = currentFrame?.category?.title in listOf(
        "Bg Art", "Spiral", "Overlay", "Ghibli Art"
    )

    if (isBgRemoved) {
        // Failures while setting the drawable are ignored so the hint still becomes visible.
        runCatching {
            (_binding!!.image as ImageView).setImageDrawable(
                activity?.let { Utils.setDrawable(R.drawable.galler_hint_bg_remove, it as ContextWrapper) }
            )
        }
    }

    (_binding!!.image as ImageView).visibility = View.VISIBLE
}
