/*
 * When invoked, stops and hides the main animation, then reads the stored swap-hint flag once on
 * the main dispatcher. If the hint has not been shown and the editor holds more than one image
 * view, it plays the swap-hint animation and starts swapHintLoop on the IO dispatcher; otherwise
 * the hint animation is paused and hidden.
 */
package com.project.frame_placer.ui.main.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FrameEditorInitClickPause(private val editor: FrameEditor) : () -> Unit {
    override fun invoke() {
        editor._binding!!.animationView.pauseAnimation()
        editor._binding!!.animationView.visibility = View.GONE
        editor.lifecycleScope.launch(Dispatchers.Main) {
            // first() takes only the current stored value and ends collection, so this block does
            // not keep watching the flag.
            val isAlreadyShown = editor.billingDataStore.readIsAlreadyShownHintSwap().first()
            if (!isAlreadyShown) {
                if (editor.imageViewsList.size > 1) {
                    editor._binding!!.animationViewSwapHint.playAnimation()
                    editor._binding!!.animationViewSwapHint.visibility = View.VISIBLE
                    editor.lifecycleScope.launch(Dispatchers.IO) {
                        editor.swapHintLoop()
                    }
                }
            } else {
                editor._binding!!.animationViewSwapHint.pauseAnimation()
                editor._binding!!.animationViewSwapHint.visibility = View.GONE

            }
        }

    }

}
