/*
 * Hides the main animation view, then shows the swap hint only if the stored flag says it was
 * never shown, and records it as shown; otherwise the hint is stopped and hidden.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class HideAnimationAction(private val activity: CollageEditorActivity) : () -> Unit {
    override fun invoke() {
        activity._binding!!.animationView.pauseAnimation()
        activity._binding!!.animationView.visibility = View.GONE
        activity.lifecycleScope.launch(Dispatchers.Main)
        {
            // The swap hint is only played until it has been shown once
            val isAlreadyShownHintSwap = activity.billingDataStore.readIsAlreadyShownHintSwap().first()
            if (!isAlreadyShownHintSwap) {
                activity._binding!!.animationViewSwapHint.playAnimation()
                activity._binding!!.animationViewSwapHint.visibility = View.VISIBLE
                // Recording runs in its own coroutine on Dispatchers.IO, so the hint appears
                // without waiting for the write.
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    activity.markHintShown()
                }
            } else {
                activity._binding!!.animationViewSwapHint.pauseAnimation()
                activity._binding!!.animationViewSwapHint.visibility = View.GONE
            }
        }
    }
}
