/*
 * The pre-editor's frame set-up that ShimmerRatio (updateShimmerLayout) and PrepareBanner
 * (prepareFrameData) hand on to: the frame takes the frame's ratio, and once it is measured the
 * view model learns its size, the frame image is loaded above the slots and the slots are asked
 * for (FrameIntent.FetchFrames, answered with one FrameViewState.UpdateImage per mask).
 */
package com.project.frame_placer.ui.main.fragments

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.project.frame_placer.ui.main.intent.FrameIntent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun GalleryAndPreEditor.updateShimmerLayout() {
    withContext(Dispatchers.Main) {
        val frame = _binding?.bannerContainer ?: return@withContext
        (frame.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio =
            frameEditorViewModel.frameRatio
        frame.requestLayout()
        frame.doOnLayout {
            if (_binding == null || it.width == 0 || it.height == 0) return@doOnLayout
            frameEditorViewModel.currentWidth = it.width
            frameEditorViewModel.currentHeight = it.height
            lifecycleScope.launch(Dispatchers.Main) { prepareBanner(this@updateShimmerLayout, lifecycleScope) }
        }
    }
}

internal suspend fun prepareFrameData(editor: GalleryAndPreEditor, lifecycleScope: LifecycleCoroutineScope) {
    withContext(Dispatchers.Main) {
        val binding = editor._binding ?: return@withContext
        Glide.with(editor).load(editor.frameEditorViewModel.filePath).into(binding.crossBannerIv)
        binding.rvLanguages.visibility = View.GONE
    }
    editor.frameEditorViewModel.frameIntent.send(FrameIntent.FetchFrames())
}
