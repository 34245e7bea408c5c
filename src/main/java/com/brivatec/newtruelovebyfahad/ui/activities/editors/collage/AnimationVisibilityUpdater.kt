/*
 * Shows the tutorial animation only until it has been seen once: update reads the stored flag and
 * either plays and shows animationView or pauses and hides it. It is a suspend function, so it
 * must be called from a coroutine.
 */
package com.brivatec.newtruelovebyfahad.ui.activities.editors.collage

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class AnimationVisibilityUpdater(private val activity: CollageEditorActivity) {
    private val binding get() = activity.binding
    suspend fun update() {
        val tutorialAnimation = activity.billingDataStore.readIsAlreadyShown().first()
        if (!tutorialAnimation) {
            binding.animationView.playAnimation()
            binding.animationView.visibility = View.VISIBLE

            // The flag is written on IO after the view is already visible, so the write does not
            // hold up the animation.
            activity.lifecycleScope.launch(Dispatchers.IO) {
                activity.billingDataStore.writeIsAlreadyShown()
            }
        } else {
            binding.animationView.pauseAnimation()
            binding.animationView.visibility = View.GONE
        }
    }
}
