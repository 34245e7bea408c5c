/*
 * The frame editor's frame set-up, as PreEditorFrame.kt does it for the pre-editor: the frame
 * takes the frame's ratio, and once it is measured the view model learns its size, the frame image
 * is loaded above the slots and the slots are asked for (FrameIntent.FetchFrames, answered with one
 * FrameViewState.UpdateImage per mask, which observeFrameData places with its photo and mask).
 */
package com.project.frame_placer.ui.main.fragments

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.project.frame_placer.ui.main.intent.FrameIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun FrameEditor.setUpFrame() {
    val frame = _binding?.frameContainer ?: return
    (frame.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = frameEditorViewModel.frameRatio
    frame.requestLayout()
    frame.doOnLayout {
        val binding = _binding ?: return@doOnLayout
        if (it.width == 0 || it.height == 0) return@doOnLayout
        frameEditorViewModel.currentWidth = it.width
        frameEditorViewModel.currentHeight = it.height
        Glide.with(this).load(frameEditorViewModel.filePath).into(binding.fgImage)
        binding.shimmerView.visibility = View.GONE
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            frameEditorViewModel.frameIntent.send(FrameIntent.FetchFrames())
        }
    }
}
