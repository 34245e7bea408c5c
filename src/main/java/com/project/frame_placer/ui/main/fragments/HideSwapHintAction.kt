/*
 * Hides the swap hint animation, pausing it first so it stops running while gone.
 */
package com.project.frame_placer.ui.main.fragments

import android.view.View

internal class HideSwapHintAction(
    private val editor: FrameEditor
) : () -> Unit {

    override fun invoke() {
        editor.binding.animationViewSwapHint.pauseAnimation()
        editor.binding.animationViewSwapHint.visibility = View.GONE
    }
}
