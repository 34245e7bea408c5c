package com.project.blend_effect.ui.main.fragments

import android.view.View
import android.widget.ImageView

import com.chartboost.sdk.impl.w1
import com.project.common.utils.ConstantsCommon
import com.normelia.collagemaker.photoeffects.photoeditor.R

suspend fun Gallery.showHintIcon() {
    val currentFrame = ConstantsCommon.currentFrameMain
        ?: ConstantsCommon.currentFrameFeature

    // Only these four category titles get the background-removal hint drawable; a null frame or
    // category never matches.
    val isBgRemoved = currentFrame?.category?.title in listOf(
        "Bg Art", "Spiral", "Overlay", "Ghibli Art"
    )

    if (isBgRemoved) {
        // Any failure here is swallowed, and the icon is still shown below.
        runCatching {
            (_binding!!.image as ImageView).setImageDrawable(
                activity?.let { w1.setDrawable(R.drawable.galler_hint_bg_remove, it) }
            )
        }
    }

    (_binding!!.image as ImageView).visibility = View.VISIBLE
}
